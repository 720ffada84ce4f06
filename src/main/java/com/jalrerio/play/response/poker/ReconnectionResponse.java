/*
 * Rebuilds poker table state from a reconnection reply. Section 0 gives minimum money, table id,
 * index, capacity and the playing flag, followed during play by the deal and current player ids,
 * sum, own cards, heap amounts and biglist cards. Section 1 has one row per player; each becomes a
 * Player with a PokerPlayerExtra, a state and a master flag, and playing rows add a point and bet
 * entry to joinList.
 */
package com.jalrerio.play.response.poker;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IReconnectionResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.lieng.base.PlayerInfoL;
import com.jalrerio.play.screen.newPoker.PokerPlayerExtra;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class ReconnectionResponse extends IReconnectionResponse {


	public Array<PlayerInfoL> heaplist;
	public Array<PlayerInfoL> joinList;
	public Array<Card> mylist;
	public Array<Card> biglist;
	/**
	 * Stays 0 unless the tracked self's row has an eighth field.
	 */
	public long tiendetheo=0;

	public long	idDeal;
	public long sum;

	@Override
	public IResponse parse(String msgId,boolean status,String content){
		ReconnectionResponse r = new ReconnectionResponse();
		r.messageId = msgId;
		r.statusCode = status;
		if(status){
			r.heaplist = new Array<PlayerInfoL>();
			PlayerInfoL[] joinEntries= new PlayerInfoL[9];
			// joinEntries and k only stage entries on their way into joinList.
			int k=0;
			r.playerList = new Array<Player>();
			r.mylist = new Array<Card>();
			r.joinList = new Array<PlayerInfoL>();
			String[] values = content.split(Constant.SEPERATOR_DIFF_ARRAY);

			String[] gameinfo = values[0].split(Constant.SEPERATOR_ELEMENT);
			r.minMoney = Util.toLongNotNull(gameinfo[0]);
			r.tableId = Util.toLongNotNull(gameinfo[1]);
			r.index = Util.toIntegerNotNull(gameinfo[2]);
			r.capacity = Util.toIntegerNotNull(gameinfo[3]);
			r.isPlaying = Util.toBooleanNotNull(gameinfo[4]);
			// Fields 5 to 10 are read only while playing; otherwise idDeal stays 0, heaplist stays
			// empty and biglist stays null.
			if(r.isPlaying){
				r.idDeal = Util.toLongNotNull(gameinfo[5]);
				r.currPlayerId= Util.toLongNotNull(gameinfo[6]);
				r.sum=Util.toLongNotNull(gameinfo[7]);
				r.mylist=  Util.parseCard(gameinfo[8]);
				String[] listT=gameinfo[9].split("#");
				for(String sT:listT){
			    	PlayerInfoL heap =new PlayerInfoL(1, Long.parseLong(sT), -3);
			    	r.heaplist.add(heap);
			    }
				r.biglist= Util.parseCard(gameinfo[10]);


			}

			String[] playerinfo = values[1].split(Constant.SEPERATOR_ARRAY);
			for(String s: playerinfo){
				Player player = new Player();
				String[] playerData = s.split(Constant.SEPERATOR_ELEMENT);
				PokerPlayerExtra extra= new PokerPlayerExtra();
				player.setExtras(extra);
				player.id = Util.toLongNotNull(playerData[0]);
				player.name = playerData[1];
				player.money = Util.toLongNotNull(playerData[2]);

				// The observer flag is field 4 here, not field 5 as in the join parse, and field 3
				// is not read.
				boolean isObsever ="1".equalsIgnoreCase(playerData[4]);
				// Unlike the join parse, the local player is not forced into WAIT, so it can be
				// PLAY and add a joinList entry.
				if(isObsever ){
					player.state = Player.State.WAIT;
				}else{
					if(r.isPlaying ){
						player.state = Player.State.PLAY;
					}
				}
				// With no game running idDeal is 0, so only a player whose id is 0 would be marked
				// master.
				if(player.id == r.idDeal){
					player.isMaster = true;
				} else {
					player.isMaster = false;
				}


				// Point and bet are read only for PLAY rows, which exist only during play;
				// observers add no entry.
				if(r.isPlaying && player.state == Player.State.PLAY){
					int point = Util.toIntegerNotNull(playerData[5]);
					long bet = Util.toLongNotNull(playerData[6]);
					joinEntries[k] = new PlayerInfoL(player.id, bet, point);
			    	r.joinList.add(joinEntries[k++]);
				}
				if(playerData.length > 7){
					if(player.id == Tracker.getInstance().self.id)
					r.tiendetheo = Util.toLongNotNull(playerData[7]);
				}
				r.playerList.add(player);

			}
		}
		else{
			// The error text here is split on the element separator, not the different-array
			// separator used by the join and create responses.
			r.error = content.split(Constant.SEPERATOR_ELEMENT)[0];
		}

		return r;
	}

}
