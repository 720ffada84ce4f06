/*
 * Parses the deal message into the starting player, this client's cards and an optional timeout,
 * converting the cards with Util.convertToCardTLMN; on failure the raw content is kept as the
 * error.
 */
package com.jalrerio.play.response.demla;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class GetPockerResponse extends IResponse
{
	public Array<Card> selfCardList;
	public long beginPlayerId;
	public int baoSamTimeout;
	public int dutyType;

	@Override
	public IResponse parse(String messageId, boolean status, String content)
	{
		GetPockerResponse _return = new GetPockerResponse();
		_return.messageId = messageId;
		_return.statusCode = status;
		
		if(status)
		{
			//440000000#2b6a6e734e64454b5b5a6c7d7e8443%0
			String[] value = content.split(Constant.SEPERATOR_ELEMENT);
			_return.beginPlayerId = Util.toLongNotNull(value[0]);
			_return.selfCardList = Util.parseCard(value[1]);
			Util.convertToCardTLMN(_return.selfCardList);
			// The timeout field is optional; when it is absent baoSamTimeout stays 0.
			if(value.length > 2)
			{
				// Integer division truncates, so 15500 becomes 15.
				_return.baoSamTimeout = (int) (Util.toLongNotNull(value[2])/1000);//convert from milisecond to second
			}
		}
		else
		{
			_return.error = content;
		}
		
		return _return;
	}

}
