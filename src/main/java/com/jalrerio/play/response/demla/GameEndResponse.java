/*
 * Parses the end-of-game message into the winner, a win type reduced to its sign, optional fight
 * details, the next master and each player's result. The content splits into groups: group 0 holds
 * winner info, group 1 the player results, and an optional group 2 the fight data, which is read
 * only when the win type is negative. When status is false only messageId and statusCode are set.
 */
package com.jalrerio.play.response.demla;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IGameEndResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.screen.demla.DemLaPlayerExtra;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class GameEndResponse extends IGameEndResponse
{
	public long winPlayerId;
	public int winType;
	public long fightenId;
	public long beFightenId;
	public long fightenMoney;
	public long preFightenMoney;
	public long preFightenId;
	public Array<Card> turnedCardList;
	public boolean isDutyComplete;
	
	@Override
	public IResponse parse(String messageId, boolean status, String content)
	{
		GameEndResponse _return = new GameEndResponse();
		_return.messageId = messageId;
		_return.statusCode = status;
		
		if(status)
		{
			//6a23#440000000$-1$1$0$0@1750##704423#360000000$1$1$15$1@1360##178644#0$1$1$27$1@3618$1426$1$2c3a3e4749$0#-4000000$$$0@$0
			String[] value = content.split(Constant.SEPERATOR_DIFF_ARRAY);
			// Field 0 is the winner id and field 1 the raw win type; the number of extra fields
			// decides the branches below.
			String[] info = value[0].split(Constant.SEPERATOR_ELEMENT);
			_return.winPlayerId = Util.toLongNotNull(info[0]);
			int rawWinType = Util.toIntegerNotNull(info[1]);
			SmartLogger.getInstance().info(this, "win type value: " + rawWinType);
			// Only the sign is kept: raw 15 gives 1, raw -3 gives -1 and raw 0 gives 0.
			if(rawWinType > 0)
			{
				_return.winType = 1;
			}
			else if(rawWinType < 0)
			{
				// Fight data is read only when exactly three groups arrive.
				boolean includeFighten = (value.length == 3);
				_return.winType = -1;
				if(includeFighten)
				{
					String[] fightParam = value[2].split(Constant.SEPERATOR_ELEMENT);
					_return.beFightenId = Util.toLongNotNull(fightParam[0]);
					_return.fightenId = Util.toLongNotNull(fightParam[1]);
					_return.fightenMoney = Util.toLongNotNull(fightParam[2]);
					// A flag of "1" at index 3 means indices 4 and 5 carry the earlier fight's id
					// and money.
					if("1".equalsIgnoreCase(fightParam[3]))
					{
						_return.preFightenId = Util.toLongNotNull(fightParam[4]);
						_return.preFightenMoney = Util.toLongNotNull(fightParam[5]);
					}
				}
			}
			else
			{
				_return.winType = 0;
			}
			
			// The length picks the layout: 3 puts the master at index 2; 5 puts cards at 3 and the
			// master at 4; 6 or more add a duty flag at 3, which moves cards to 4 and the master
			// to 5; length 4 sets no master.
			if(info.length == 3)
			{
				_return.newMasterId = Util.toLongNotNull(info[2]);
			}
			if(info.length == 5)
			{
				if(info[3].length() > 0)
				{
					_return.turnedCardList = Util.parseCard(info[3]);
					Util.convertToCardTLMN(_return.turnedCardList);
				}
				_return.newMasterId = Util.toLongNotNull(info[4]);
			}
			if(info.length > 5)
			{
				_return.isDutyComplete = "1".equalsIgnoreCase(info[3]);
				if(info[4].length() > 0)
				{
					_return.turnedCardList = Util.parseCard(info[4]);
					Util.convertToCardTLMN(_return.turnedCardList);
				}
				_return.newMasterId = Util.toLongNotNull(info[5]);
				SmartLogger.getInstance().info(this, "new master id from server: " + _return.newMasterId);
			}

			info = value[1].split(Constant.SEPERATOR_ARRAY);
			_return.playerList = new Array<Player>();
			for(String s : info)
			{
				// Player fields are 0 id, 1 result money, 3 cards, 4 out flag and 5 bankrupt flag;
				// index 2 is not read.
				String[] playerResult = s.split(Constant.SEPERATOR_ELEMENT);
				Player player = new Player();
				DemLaPlayerExtra extras = new DemLaPlayerExtra();
				player.setExtras(extras);
				player.id = Util.toLongNotNull(playerResult[0]);
				player.resultMoney = Util.toLongNotNull(playerResult[1]);
				extras.cardList = Util.parseCard(playerResult[3]);
				player.isOut = "1".equalsIgnoreCase(playerResult[4]);
				player.isBankrupt = "1".equalsIgnoreCase(playerResult[5]);
				Util.convertToCardTLMN(extras.cardList);
				_return.playerList.add(player);
			}
		}
		return _return;
	}

}
