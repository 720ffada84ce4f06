/*
 * Parses a card-deal reply. The first section gives the id of the player who goes first and a
 * #-separated heap list. An optional second section gives one record per player with id and cards,
 * and each player gets a fresh XitoPlayerExtra.
 */
package com.jalrerio.play.response.xito;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.lieng.base.PlayerInfoL;
import com.jalrerio.play.screen.xito.XitoPlayerExtra;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class GetPockerResponse extends IResponse{
	public long player_first ;
	public Array<PlayerInfoL> heaplist;
	public Array<Player> PlayerList;
	public int myPoint;
	
	
	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		
		GetPockerResponse r = new GetPockerResponse();
		r.messageId = msgId;
		r.statusCode = status;
		// Every list stays null on failure.
		if(status){
			r.heaplist = new Array<PlayerInfoL>();
			r.PlayerList = new Array<Player>();
			String values[] = content.split(Constant.SEPERATOR_DIFF_ARRAY);
			String gameinfo[] = values[0].split(Constant.SEPERATOR_ELEMENT);
			
			r.player_first = Util.toLongNotNull(gameinfo[0]);
			
			String[] listT = gameinfo[1].split("#");
			for (String sT : listT) {
				PlayerInfoL heap = new PlayerInfoL(1, Long.parseLong(sT), -3);
				r.heaplist.add(heap);
			}
			// Without a second section PlayerList stays empty and myPoint keeps its default of
			// zero.
			if(values.length>1){
				// -1 when no record has a third field.
				r.myPoint= -1;
				String playerStrList[] =  values[1].split(Constant.SEPERATOR_ARRAY);
				for(String s: playerStrList){
					
					String playerData[]=s.split(Constant.SEPERATOR_ELEMENT);
					Player player = new Player();
					XitoPlayerExtra extra = new XitoPlayerExtra();
					player.setExtras(extra);
					player.id = Util.toLongNotNull(playerData[0]);
					extra.cardDataList = Util.parseCard(playerData[1]);
					// Any record with a third field overwrites myPoint, so the last such record
					// wins.
					if(playerData.length >2){
						r.myPoint = Util.toIntegerNotNull(playerData[2]);
					}
					r.PlayerList.add(player);
				}
			}
		}
		return r;
	}

}
