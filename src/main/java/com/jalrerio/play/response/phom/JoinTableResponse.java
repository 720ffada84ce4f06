/*
 * Parses the table-join reply into a new JoinTableResponse. The data splits into a table section
 * and a player section. The table elements fill the table settings, then each player record
 * becomes a Player with a fresh PhomPlayerExtra. Player states depend on whether a game is
 * running, and card lists are restored only for a running game. On failure only the first section
 * of the data is kept as the error.
 */
package com.jalrerio.play.response.phom;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.datamodel.Player.State;
import com.jalrerio.play.base.response.IJoinTableResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.phom.CardListType;
import com.jalrerio.play.screen.phom.PhomCard;
import com.jalrerio.play.screen.phom.PhomObj;
import com.jalrerio.play.screen.phom.PhomPlayerExtra;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

import java.util.ArrayList;

/**
 * 0: tableID
 * 1: minMoney
 * 2: isPlaying
 * 3: capacity
 * 4: nameId
 * 5: index
 */
public class JoinTableResponse extends IJoinTableResponse {
	public boolean isAn;
	public boolean isTaiGui;
	public int dutyType;
	public int leftCard;
	public long currentPlayerId;
	
	public IResponse parse(String mId, boolean status, String data){
		JoinTableResponse sr = new JoinTableResponse();
		sr.messageId = mId;
		sr.statusCode = status;
		if(status){
			final String[] value = data.split(Constant.SEPERATOR_DIFF_ARRAY);
			final String[] gameInfo = value[0].split(Constant.SEPERATOR_ELEMENT);
			sr.tableId = Util.toLongNotNull(gameInfo[0]);
			sr.minMoney = Util.toLongNotNull(gameInfo[1]);
			sr.isPlaying = "1".equalsIgnoreCase(gameInfo[2]);
			sr.maxCapacity = Util.toIntegerNotNull(gameInfo[3]);
			// Header elements from index 4 on are optional, and each is read only if the header is
			// long enough; missing ones keep their defaults. For example, a 7-element header sets
			// isAn but leaves isTaiGui false and dutyType 0.
			if(gameInfo.length > 4){
				sr.nameId = Util.toIntegerNotNull(gameInfo[4]);
			}
			if(gameInfo.length > 5){
				sr.index = Util.toIntegerNotNull(gameInfo[5]);
			}
			if(gameInfo.length > 6){
				sr.isAn = "1".equalsIgnoreCase(gameInfo[6]);
			}
			if(gameInfo.length > 7){
				sr.isTaiGui = "1".equalsIgnoreCase(gameInfo[7]);
			}
			if(gameInfo.length > 8){
				sr.dutyType = Util.toIntegerNotNull(gameInfo[8]);
			}
			if(gameInfo.length > 9){
				sr.currentPlayerId = Util.toLongNotNull(gameInfo[9]);
			}
			if(gameInfo.length > 10){
				sr.leftCard = Util.toIntegerNotNull(gameInfo[10]);
			}
			final String[] playerStr = value[1].split(Constant.SEPERATOR_ARRAY);
			sr.playerList = new Array<Player>();
			for(int i = 0; i < playerStr.length; i++){
				final String[] p = playerStr[i].split(Constant.SEPERATOR_ELEMENT);
				final Player player = new Player();
				final PhomPlayerExtra extra = new PhomPlayerExtra();
				player.setExtras(extra);
				extra.initData();
				player.id = Util.toLongNotNull(p[0]);
				player.name = p[1];
				player.money = Util.toLongNotNull(p[3]);
				boolean isReady = "1".equalsIgnoreCase(p[4]);
				boolean isObsever = "1".equalsIgnoreCase(p[5]);
				// The first record in the list is the table master, and every other record is not.
				if(i == 0)
					player.isMaster = true;
				else
					player.isMaster = false;
				// During a game, the local player (matched by Tracker's self id) and observers
				// wait while everyone else plays. Between games, the ready flag picks READY or
				// WAIT.
				if(sr.isPlaying){
					if(player.id == Tracker.getInstance().self.id || isObsever)
						player.state = State.WAIT;
					else
						player.state = State.PLAY;
				}else{
					if(isReady){
						player.state = State.READY;
					}else{
						player.state = State.WAIT;
					}
				}
				// Record elements 7, 8 and 9 hold turned cards, taken cards and phom groups. They
				// are read only while playing, and a null parse result adds nothing.
				if(p.length > 7 && sr.isPlaying){
					ArrayList<PhomCard> turnedList = Util.parseCard(p[7], PhomCard.class);
					if(turnedList != null)
						extra.turnedCardList.addAll(turnedList);
				}
				if(p.length > 8 && sr.isPlaying){
					ArrayList<PhomCard> takenList = Util.parseCard(p[8], PhomCard.class);
					if(takenList != null)
						extra.takenCardList.addAll(takenList);
				}
				if(p.length > 9 && sr.isPlaying){
					ArrayList<ArrayList<PhomCard>> list = Util.parsePhom(p[9]);
					if(list != null){
			             for(ArrayList<PhomCard> arr : list){
			                 extra.phomList.add(new PhomObj(arr, CardListType.SERIAL));
			             }
			       }
				}
				sr.playerList.add(player);
			}
		}else{
			sr.error = data.split(Constant.SEPERATOR_DIFF_ARRAY)[0];
		}
		return sr;
	}

}
