/*
 * Parses a poker game-end reply into a new GameEndResponse. Section 0 of the content carries the
 * new master id, the own cards and the heap amounts, and section 1 has one row per player. Each
 * row fills a Player with a fresh PokerPlayerExtra, may set myMoney for the tracked self, links
 * heap entries to that player by index, and may add a SaveCard with the row's cards.
 */
package com.jalrerio.play.response.poker;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IGameEndResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.lieng.base.PlayerInfoL;
import com.jalrerio.play.screen.lieng.base.SaveCard;
import com.jalrerio.play.screen.newPoker.PokerPlayerExtra;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class GameEndResponse extends IGameEndResponse {


	/**
	 * Heap entries from game-info field 4, kept only when moneyatk is positive; player rows later
	 * fill idplayerL.
	 */
	public Array<PlayerInfoL>	heaplist;
	public Array<SaveCard> saveC;
	public long	myMoney;
	public Array<Card> myCard;
	public long lastid;
	public int lastact;
	public long lastatk;
	public long lastdef;
	public long lastsum;


	@Override
	public IResponse parse(String msgId,boolean status,String content){
		GameEndResponse r = new GameEndResponse();
		r.statusCode = status;
		r.messageId = msgId;
		if(status){
			r.saveC=new Array<SaveCard>();
			r.myCard = new Array<Card>();
			r.heaplist = new Array<PlayerInfoL>();
			String[] values= content.split(Constant.SEPERATOR_DIFF_ARRAY);

			String[] gameinfoL= values[0].split(Constant.SEPERATOR_ELEMENT);
			r.newMasterId =Util.toLongNotNull(gameinfoL[0]);

			// Field 3 is optional; without it myCard stays the empty Array created above.
			if(gameinfoL.length>3){
				r.myCard = Util.parseCard(gameinfoL[3]);
			}

			String[] list =gameinfoL[4].split("#");
			for(String s:list){
				PlayerInfoL heap =new PlayerInfoL(1, Long.parseLong(s), -3);
				if(heap.moneyatk>0){
				r.heaplist.add(heap);
				}
			}



			String[] playerinfoL= values[1].split( Constant.SEPERATOR_ARRAY);
			r.playerList = new Array<Player>();
			for(String s:playerinfoL){
				Player player = new Player();
				PokerPlayerExtra extras=new PokerPlayerExtra();
				player.setExtras(extras);
				String[] playerData =s.split(Constant.SEPERATOR_ELEMENT);
				player.id = Util.toLongNotNull(playerData[0]);
				player.resultMoney =Util.toLongNotNull(playerData[1]);
				player.money =Util.toLongNotNull(playerData[2]);
				player.isOut ="1".equalsIgnoreCase(playerData[3]);
				player.isBankrupt ="1".equalsIgnoreCase(playerData[4]);
				if(playerData.length>5){
					// myMoney is taken only from the row whose id matches the tracked self id.
					if(player.id == Tracker.getInstance().self.id){
						r.myMoney = Util.toLongNotNull(playerData[5]);
					}
				}

				if(playerData.length>6){
					String[]  strList = playerData[6].split("#");


					// The emptiness check is needed because splitting an empty field still yields
					// one empty string, which Integer.parseInt would reject. Indices address
					// heaplist after the moneyatk filter, so with two kept entries, "0#2" links
					// entry 0 and skips 2.
					if(playerData[6].length()>0) {
						for (String str : strList) {
							int k = Integer.parseInt(str);
							if (k < r.heaplist.size) {
								r.heaplist.get(k).idplayerL = player.id;
							}
						}
					}
				}
				if(playerData.length>7){
					extras.point =Util.toIntegerNotNull(playerData[7]);
					if(playerData.length>8) {
						extras.cardDataList = Util.parseCard(playerData[8]);
					}

				}

				if(playerData.length>9){
					SaveCard saveCard=new SaveCard();
					saveCard.idPlayer=player.id;
					saveCard.listC = Util.parseCard(playerData[9]);
					r.saveC.add(saveCard);
				}
				r.playerList.add(player);

			}
		}
		return r;
	}
}
