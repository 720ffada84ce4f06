/*
 * Rebuilds game state after a reconnect into a new ReconnectionResponse. The data holds a game
 * section and a player section. The game section gives min money, seat index, flags, current
 * player, cards left, own cards, a turned card, table id and duty type, and each player record
 * becomes a Player with a PhomPlayerExtra. On failure the raw data becomes the error.
 */
package com.jalrerio.play.response.phom;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.datamodel.Player.State;
import com.jalrerio.play.base.response.IReconnectionResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.phom.CardListType;
import com.jalrerio.play.screen.phom.PhomCard;
import com.jalrerio.play.screen.phom.PhomObj;
import com.jalrerio.play.screen.phom.PhomPlayerExtra;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

import java.util.ArrayList;

public class ReconnectionResponse extends IReconnectionResponse{
	public boolean isAn;
	public boolean isTaiGui;
	public ArrayList<PhomCard> selfCardList;
	public PhomCard turnedCard;
	public long currentPlayerId;
	public int dutyType;
	public int leftCard;
	
	public IResponse parse(String mId, boolean status, String data){
		ReconnectionResponse sr = new ReconnectionResponse();
		sr.messageId = mId;
		sr.statusCode = status;
		if(status){
			final String[] value = data.split(Constant.SEPERATOR_DIFF_ARRAY);
			final String[] gameInfo = value[0].split(Constant.SEPERATOR_ELEMENT);
			// Header order differs from the join reply: 0 is min money, 1 index, 2 the playing
			// flag, 3 and 4 the isAn and isTaiGui flags, 5 the current player and 6 cards left.
			// These seven are read without a length check.
			sr.minMoney = Util.toLongNotNull(gameInfo[0]);
			sr.index = Util.toIntegerNotNull(gameInfo[1]);
			sr.isAn = "1".equalsIgnoreCase(gameInfo[3]);
			sr.isTaiGui = "1".equalsIgnoreCase(gameInfo[4]);
			sr.isPlaying = "1".equalsIgnoreCase(gameInfo[2]);
			sr.currentPlayerId = Util.toLongNotNull(gameInfo[5]);
			sr.leftCard = Util.toIntegerNotNull(gameInfo[6]);
			// Own cards are skipped when the element is missing or is the literal text null in any
			// letter case, which leaves selfCardList null.
			if(gameInfo.length > 7 && !gameInfo[7].equalsIgnoreCase("null"))
				sr.selfCardList = Util.parseCard(gameInfo[7], PhomCard.class);
			if(gameInfo.length > 8){
				int turnedCardValue = Util.toIntegerNotNull(gameInfo[8]);
				// A turned-card value of 0 or below means no card, so turnedCard stays null.
				if(turnedCardValue > 0){
					sr.turnedCard = new PhomCard(turnedCardValue);
				}
			}
			if(gameInfo.length > 9){
				sr.tableId = Util.toLongNotNull(gameInfo[9]);
			}
			if(gameInfo.length > 10){
				sr.dutyType = Util.toIntegerNotNull(gameInfo[10]);
			}
			sr.playerList = new Array<Player>();
			String[] pStrList = value[1].split(Constant.SEPERATOR_ARRAY);
			for(int i = 0; i < pStrList.length; i++){
				final Player player = new Player();
				sr.playerList.add(player);
				final PhomPlayerExtra extra = new PhomPlayerExtra();
				player.setExtras(extra);
				final String[] pInfoStrList = pStrList[i].split(Constant.SEPERATOR_ELEMENT);
				player.id = Util.toLongNotNull(pInfoStrList[0]);
				player.name = pInfoStrList[1];
				player.money = Util.toLongNotNull(pInfoStrList[3]);
				// Only the first record is marked master; the others keep the Player default.
				if(i == 0)
					player.isMaster = true;
				boolean isReady = "1".equalsIgnoreCase(pInfoStrList[4]);
				boolean isObsever = "1".equalsIgnoreCase(pInfoStrList[5]);
				// Unlike the join reply, the local player is not singled out here. Observers wait,
				// others play during a game, and between games the ready flag decides.
				if(isObsever)
					player.state = State.WAIT;
				else if(sr.isPlaying)
					player.state = State.PLAY;
				else{
					player.state = isReady ? State.READY : State.WAIT;
				}
				if(pInfoStrList.length > 7 && sr.isPlaying){
					ArrayList<PhomCard> turnedList = Util.parseCard(pInfoStrList[7], PhomCard.class);
					if(turnedList != null)
						extra.turnedCardList.addAll(turnedList);
				}
				if(pInfoStrList.length > 8 && sr.isPlaying){
					ArrayList<PhomCard> takenList = Util.parseCard(pInfoStrList[8], PhomCard.class);
					if(takenList != null)
						extra.takenCardList.addAll(takenList);
				}
				if(pInfoStrList.length > 9 && sr.isPlaying){
					ArrayList<ArrayList<PhomCard>> list = Util.parsePhom(pInfoStrList[9]);
					// isHaPhom is set only when at least one group parses, so an empty group list
					// leaves it false.
					if(list != null &&
					   list.size() > 0 ){
						extra.isHaPhom = true;
			             for(ArrayList<PhomCard> arr : list){
			                 extra.phomList.add(new PhomObj(arr, CardListType.SERIAL));
			             }
			        }
				}
			}
		}else{
			sr.error = data;
		}
		return sr;
	}
}
