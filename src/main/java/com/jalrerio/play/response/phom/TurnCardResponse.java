/*
 * Parses a turned-card reply into a new TurnCardResponse holding the card and the next player. On
 * failure the raw data becomes the error text.
 */
package com.jalrerio.play.response.phom;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.phom.PhomCard;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class TurnCardResponse extends IResponse{
	public PhomCard card;
	public long nextPlayerId;
	
	public IResponse parse(String mId, boolean status, String data){
		TurnCardResponse tcr = new TurnCardResponse();
		tcr.messageId = mId;
		tcr.statusCode = status;
		if(status){
			final String[] value = data.split(Constant.SEPERATOR_ELEMENT);
			tcr.nextPlayerId = Util.toLongNotNull(value[1]);
			// The card is built from element 0 whatever its value, and element 1 is the next
			// player.
			tcr.card = new PhomCard(Util.toIntegerNotNull(value[0]));
		}else{
			tcr.error = data;
		}
		return tcr;
	}
}
