/*
 * Parses one turn from a single element-split array into the previous and current player ids,
 * flags for skip, finished duty and new round, the played cards, and optional fight fields.
 */
package com.jalrerio.play.response.demla;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class TurnCardResponse extends IResponse
{
	public long prevPlayerId;
	public long currPlayerId;
	public Array<Card> turnedCardList;
	public boolean isSkip;
	public boolean isDoneDuty;
	public boolean isNewRound;
	/**
	 * A value of -2 marks a fight field that was not sent; the pre- fields also stay -2 unless the
	 * flag at index 9 is "1".
	 */
	public long beFightenPlayerId = -2;
	public long preBeFightenPlayerId = -2;
	public long fightenPlayerId = -2;
	public long fightenMoney = -2;
	public long preFightenMoney = -2;

	@Override
	public IResponse parse(String messageId, boolean status, String content)
	{
		TurnCardResponse _return = new TurnCardResponse();
		_return.messageId = messageId;
		_return.statusCode = status;
		if(status)
		{
			String[] value = content.split(Constant.SEPERATOR_ELEMENT);
			//6cb#0##0$0$1$1#8Ee4f8593a35464050603c545$0
			_return.isSkip = "1".equalsIgnoreCase(value[4]);
			_return.prevPlayerId = Util.toLongNotNull(value[0]);
			_return.currPlayerId = Util.toLongNotNull(value[1]);
			_return.isNewRound = "1".equalsIgnoreCase(value[5]);
			_return.isDoneDuty = "1".equalsIgnoreCase(value[3]);
			// On a skip, index 2 is ignored and turnedCardList stays null.
			if(!_return.isSkip)
			{
				_return.turnedCardList = Util.parseCard(value[2]);
				Util.convertToCardTLMN(_return.turnedCardList);
			}
			// Any length above 6 is taken to carry indices 6 to 9, and a flag of "1" at index 9
			// adds indices 10 and 11.
			if(value.length > 6)
			{
				_return.beFightenPlayerId = Util.toLongNotNull(value[6]);
				_return.fightenPlayerId = Util.toLongNotNull(value[7]);
				_return.fightenMoney = Util.toLongNotNull(value[8]);
				if("1".equalsIgnoreCase(value[9]))
				{
					_return.preBeFightenPlayerId = Util.toLongNotNull(value[10]);
					_return.preFightenMoney = Util.toLongNotNull(value[11]);
				}
			}
		}
		
		return _return;
	}

}
