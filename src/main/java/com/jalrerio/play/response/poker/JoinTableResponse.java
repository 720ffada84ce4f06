/*
 * Parses a poker join-table reply into a fresh JoinTableResponse. Section 0 holds table settings,
 * the deal, small, big and first ids, the baichung cards and an optional heap list. Section 1
 * holds one row per seated player, and an optional section 3 names the master. Each player gets a
 * PokerPlayerExtra and a state, and during play its point and bet go into joinList.
 */
package com.jalrerio.play.response.poker;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IJoinTableResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.lieng.base.PlayerInfoL;
import com.jalrerio.play.screen.newPoker.PokerPlayerExtra;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class JoinTableResponse extends IJoinTableResponse {

	public Array<Card> baichung;
	public Array<PlayerInfoL>	joinList;
	public Array<PlayerInfoL>	heaplist;
	public long	idBig;
	public long	idSmall;
	public long	idDeal;
	public long	idFirst;
	
	@Override
	public IResponse parse(String msgId,boolean status,String content){
		// joinEntries and k only stage entries on their way into joinList, which is what the
		// result exposes.
		PlayerInfoL[] joinEntries= new PlayerInfoL[9];
		int k=0;
		JoinTableResponse r = new JoinTableResponse();
		// joinList and baichung are created before the status check, so a failed reply still
		// carries them empty.
		r.joinList = new Array<PlayerInfoL>();
		r.baichung = new Array<Card>();
		r.messageId = msgId;
		r.statusCode = status;
		if(status){
			r.heaplist = new Array<PlayerInfoL>();
			String[] values = content.split(Constant.SEPERATOR_DIFF_ARRAY);
			String[] gameInfo = values[0].split(Constant.SEPERATOR_ELEMENT);
			r.tableId = Util.toLongNotNull(gameInfo[0]);
			r.minMoney = Util.toLongNotNull(gameInfo[1]);
			r.isPlaying = "1".equalsIgnoreCase(gameInfo[2]);
			r.maxCapacity = Util.toIntegerNotNull(gameInfo[3]);
			r.nameId = Util.toIntegerNotNull(gameInfo[4]);
			r.index= Util.toIntegerNotNull(gameInfo[5]);
			
			// These ids are parsed as ints and widened to long.
			r.idDeal=Util.toIntegerNotNull(gameInfo[6]);
			r.idSmall=Util.toIntegerNotNull(gameInfo[7]);
			r.idBig=Util.toIntegerNotNull(gameInfo[8]);
			r.idFirst =Util.toIntegerNotNull(gameInfo[9]);
			// Fields 10 and 12 of the game info are not read.
			r.baichung=Util.parseCard(gameInfo[11]);
						
			// Heap amounts come from field 13, present only when the info has more than 13 fields;
			// otherwise heaplist stays empty.
			if(gameInfo.length>13){
			    String[] liststr =gameInfo[13].split("#");
			    for (String str: liststr){
			    	long heapMoney=Long.parseLong(str);
			    	PlayerInfoL heap =new PlayerInfoL(1, heapMoney, -3);
			    	r.heaplist.add(heap);
			    }
			}

			String[] list = values[1].split(Constant.SEPERATOR_ARRAY);
			
			r.playerList = new Array<Player>();
			for(int i = 0; i < list.length; i++){
				String[] playerParam = list[i].split(Constant.SEPERATOR_ELEMENT);
				Player player = new Player();
				player.id = Util.toLongNotNull(playerParam[0]);
				player.name = playerParam[1];
				player.money = Util.toLongNotNull(playerParam[3]);
				boolean isObsever ="1".equalsIgnoreCase(playerParam[5]);
				// The local player and observers start in WAIT; others take PLAY only while a game
				// runs, and otherwise keep the state a new Player has.
				if(isObsever || player.id == Tracker.getInstance().self.id){
					player.state = Player.State.WAIT;
				}else{
					if(r.isPlaying){
						player.state = Player.State.PLAY;
					}
				}
				PokerPlayerExtra extra =new PokerPlayerExtra();
				player.setExtras(extra);
				// Fields 7 and 8 feed joinList only during play and only when the row has them.
				if(r.isPlaying && playerParam.length >= 9){
					int point = Util.toIntegerNotNull(playerParam[7]);
					long bet = Util.toLongNotNull(playerParam[8]);
					joinEntries[k] = new PlayerInfoL(player.id, bet, point);
					r.joinList.add(joinEntries[k++]);
				}
				

				// Master starts as the deal id; a fourth segment names the master instead.
				if(player.id == r.idDeal){
					player.isMaster = true;
				} else {
					player.isMaster = false;
				}
				
				r.playerList.add(player);
			}			
			
			// Section 3 overrides the deal-based flag: the player whose id equals its first
			// element becomes the only master, and with no match no player is master. For example,
			// deal id 5 and a section 3 starting with 8 make player 8 master.
			if(values.length > 3){
				long masterId = Util.toLongNotNull(values[3].split(Constant.SEPERATOR_ELEMENT)[0]);
				SmartLogger.getInstance().info(this, "Master id: " + masterId);
				for(Player player : r.playerList){
					player.isMaster = player.id == masterId;
				}
			}

		}
		else{
			r.error = content.split(Constant.SEPERATOR_DIFF_ARRAY)[0];
		}
		
		return r;
	}
	
}
