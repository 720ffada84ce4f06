/*
 * Builds a new BocBaiResponse from a reply. On success the first field is a card value and the
 * second is a flag.
 */
package com.jalrerio.play.response.phom;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.phom.PhomCard;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class BocBaiResponse extends IResponse{
	public PhomCard card;
	public boolean isHaBai;
	
	public IResponse parse(String mId, boolean status, String data){
		BocBaiResponse sr = new BocBaiResponse();
		sr.messageId = mId;
		sr.statusCode = status;
		if(status){
			final String[] value = data.split(Constant.SEPERATOR_ELEMENT);
			int cVal = Util.toIntegerNotNull(value[0]);
			// Only a positive value makes a card, so 0 or a negative value leaves card null;
			// isHaBai is read either way.
			if(cVal > 0){
				sr.card = new PhomCard(cVal);
			}
			sr.isHaBai = "1".equalsIgnoreCase(value[1]);
		}
		return sr;
	}
}
