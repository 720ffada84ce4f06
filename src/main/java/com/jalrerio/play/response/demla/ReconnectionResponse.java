/*
 * Rebuilds table state after a reconnect from two content groups: a table header with optional
 * round, turn and hand fields, then the seated players. Each player gets a DemLaPlayerExtra and a
 * state derived from the observer flag, the ready flag and the playing flag, and the first entry
 * is made master. On failure the first element of the content becomes the error.
 */
package com.jalrerio.play.response.demla;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IReconnectionResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.demla.DemLaPlayerExtra;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class ReconnectionResponse extends IReconnectionResponse
{
	public boolean isNewRound;
	public int dutyType;
	public Array<Card> selfCardList;
	public Array<Card> lastTurnedCardList;
    
    @Override
    public IResponse parse(String messageId, boolean status, String content)
    {
    	ReconnectionResponse _return = new ReconnectionResponse();
		
		_return.statusCode = status;
		_return.messageId = messageId;
		if(status)
		{
			String[] values = content.split(Constant.SEPERATOR_DIFF_ARRAY);
			
			// Header indexes: 0 min money, 1 seat index, 2 playing flag, 3 capacity, 8 table id.
			// Index 8 is read unconditionally, so at least nine fields must arrive.
			String[] tableInfo = values[0].split(Constant.SEPERATOR_ELEMENT);
			_return.isPlaying = "1".equals(tableInfo[2]);
			_return.minMoney = Util.toLongNotNull(tableInfo[0]);
			_return.index = Util.toIntegerNotNull(tableInfo[1]);
			_return.tableId = Util.toLongNotNull(tableInfo[8]);
			_return.capacity = Util.toIntegerNotNull(tableInfo[3]);
			if(tableInfo.length > 4)
			{
				_return.dutyType = Util.toIntegerNotNull(tableInfo[4]);
			}
			
			// Index 6 is "0" at the start of a round, which leaves lastTurnedCardList null; any
			// other value is parsed as the last played cards.
			if(tableInfo.length > 6)
			{
				if("0".equalsIgnoreCase(tableInfo[6]))
				{
					_return.isNewRound = true;
				}
				else
				{
					_return.lastTurnedCardList = Util.parseCard(tableInfo[6]);
					Util.convertToCardTLMN(_return.lastTurnedCardList);
					_return.isNewRound=false;
				}
			}
			if(tableInfo.length > 5)
			{
				_return.currPlayerId = Util.toLongNotNull(tableInfo[5]);
			}
			// The literal string "null" means no self cards were sent, so selfCardList stays null.
			if(tableInfo.length > 7 && !tableInfo[7].equals("null"))
			{
				_return.selfCardList = Util.parseCard(tableInfo[7]);
				Util.convertToCardTLMN(_return.selfCardList);
			}
			
			_return.playerList = new Array<Player>();
			String[] playerStrList = values[1].split(Constant.SEPERATOR_ARRAY);
			for(int i=0; i<playerStrList.length; i++)
			{
				String[] playerInfoStrList = playerStrList[i].split(Constant.SEPERATOR_ELEMENT);
				Player player = new Player();
				// The player is added before its fields are filled; the list holds the same
				// object, so the later assignments still show through it.
				_return.playerList.add(player);
				DemLaPlayerExtra extras = new DemLaPlayerExtra();
				player.setExtras(extras);
				player.id = Util.toLongNotNull(playerInfoStrList[0]);
				player.name = playerInfoStrList[1];
				player.money = Util.toLongNotNull(playerInfoStrList[3]);
				boolean isReady = "1".equals(playerInfoStrList[4]);
				boolean isObsever = "1".equals(playerInfoStrList[5]);
				// Unlike the join reply, the local player is not forced to WAIT here, so it gets
				// PLAY while a game runs.
				if(isObsever)
				{
					player.state = Player.State.WAIT;
				}
				else
				{
					if(_return.isPlaying)
					{
						player.state = Player.State.PLAY;
					}
					else
					{
						if(isReady)
							player.state = Player.State.READY;
						else
							player.state = Player.State.WAIT;
					}
				}
				// Only the first entry's isMaster is assigned; the other entries keep whatever
				// Player sets when it is constructed.
				if(i == 0)
				{
					player.isMaster = true;
				}
				// Hand size is read whenever index 7 exists, even when no game is running.
				if(playerInfoStrList.length > 7)
				{
					extras.numHand = Util.toIntegerNotNull(playerInfoStrList[7]);
				}
			}
		}
		else
		{
			_return.error = content.split(Constant.SEPERATOR_ELEMENT)[0];
		}
		return _return;
    }

}
