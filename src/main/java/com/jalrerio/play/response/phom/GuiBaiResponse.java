/*
 * Parses a reply into a new GuiBaiResponse naming the receiving player, one card and a phom id. On
 * failure all three keep their defaults.
 */
package com.jalrerio.play.response.phom;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.phom.PhomCard;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

import java.util.ArrayList;

public class GuiBaiResponse extends IResponse {
	public PhomCard card;
	public int phomId;
	public long receivePlayerId;
	
	public IResponse parse(String mId, boolean status, String data){
		GuiBaiResponse sr = new GuiBaiResponse();
		sr.messageId = mId;
		sr.statusCode = status;
		if(status){
			final String[] value = data.split(Constant.SEPERATOR_ELEMENT);
			sr.receivePlayerId = Util.toLongNotNull(value[0]);
			sr.phomId = Util.toIntegerNotNull(value[2]);
			final ArrayList<PhomCard> cardList = Util.parseCard(value[1], PhomCard.class);
			// Only the first parsed card is kept, so element 1 is expected to hold at least one
			// card.
			sr.card = cardList.get(0);
		}
		return sr;
	}

}
