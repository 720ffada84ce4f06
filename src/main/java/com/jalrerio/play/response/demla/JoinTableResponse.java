/*
 * Parses a join-table reply into table settings and a seated player list, and gives each player a
 * DemLaPlayerExtra. Group 0 of the content holds the table fields and group 1 the players. Each
 * player's state comes from the observer and ready flags, the running-game flag, and whether the
 * entry is the local player taken from Tracker. On failure only the first group of the content
 * becomes the error.
 */
package com.jalrerio.play.response.demla;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IJoinTableResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.demla.DemLaPlayerExtra;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class JoinTableResponse extends IJoinTableResponse
{
	public boolean isHiddenCard;
	public int dutyType;
	public long currentTurnPlayerId;
	public Array<Card> turnedCardList;
	
	@Override
	public IResponse parse(String messageId, boolean status, String content)
	{
		JoinTableResponse _return = new JoinTableResponse();
		_return.messageId = messageId;
		_return.statusCode = status;
		if(status)
		{
			String[] value = content.split(Constant.SEPERATOR_DIFF_ARRAY);
			//5749%20000000%0%3%0%0%0
			String[] gameInfo = value[0].split(Constant.SEPERATOR_ELEMENT);
			_return.tableId = Util.toLongNotNull(gameInfo[0]);
			_return.minMoney = Util.toLongNotNull(gameInfo[1]);
			_return.isPlaying = "1".equalsIgnoreCase(gameInfo[2]);
			_return.maxCapacity = Util.toIntegerNotNull(gameInfo[3]);
			// Fields 4 to 9 are optional and are read in order only when present; absent ones keep
			// Java defaults such as false, 0 or null.
			if(gameInfo.length > 4)
			{
				_return.nameId = Util.toIntegerNotNull(gameInfo[4]);
			}
			if(gameInfo.length > 5)
			{
				_return.index = Util.toIntegerNotNull(gameInfo[5]);
			}
			if(gameInfo.length > 6)
			{
				_return.isHiddenCard = "1".equalsIgnoreCase(gameInfo[6]);
			}
			if(gameInfo.length > 7)
			{
				_return.dutyType = Util.toIntegerNotNull(gameInfo[7]);
			}
			if(gameInfo.length > 8)
			{
				_return.currentTurnPlayerId = Util.toLongNotNull(gameInfo[8]);
			}
			if(gameInfo.length > 9)
			{
				_return.turnedCardList = Util.parseCard(gameInfo[9]);
				Util.convertToCardTLMN(_return.turnedCardList);
			}
			
			String[] playerStr = value[1].split(Constant.SEPERATOR_ARRAY);
			_return.playerList = new Array<Player>();
			// Counts entries so that only the first player is marked master.
			int i = 0;
			for(String s : playerStr)
			{
				String[] playerParam = s.split(Constant.SEPERATOR_ELEMENT);
				Player player = new Player();
				DemLaPlayerExtra extras = new DemLaPlayerExtra();
				player.setExtras(extras);
				player.id = Util.toLongNotNull(playerParam[0]);
				player.name = playerParam[1];
				// Index 2 of a player entry is not read here.
				player.money = Util.toLongNotNull(playerParam[3]);
				if(i == 0)
					player.isMaster = true;
				else
					player.isMaster = false;
				boolean isReady = "1".equalsIgnoreCase(playerParam[4]);
				boolean isObsever = "1".equalsIgnoreCase(playerParam[5]);
				// Observers and the local player are always WAIT; any other player is PLAY while
				// the table is playing, and otherwise READY or WAIT according to the ready flag.
				if(isObsever ||  player.id == Tracker.getInstance().self.id)
				{
					player.state = Player.State.WAIT;
				}
				else
				{
					if(_return.isPlaying)
					{
						player.state = Player.State.PLAY;
					}
					else if(isReady)
					{
						player.state = Player.State.READY;
					}
					else
					{
						player.state = Player.State.WAIT;
					}
				}
				
				// Hand size is read only during a game, so it is left unset before play starts.
				if(playerParam.length > 7 && _return.isPlaying)
				{
					extras.numHand = Util.toIntegerNotNull(playerParam[7]);
				}
				_return.playerList.add(player);
				i++;
			}
		}
		else
		{
			_return.error = content.split(Constant.SEPERATOR_DIFF_ARRAY)[0];
		}
		return _return;
	}

}
