/*
 * Turns a server reply into a new AnBaiResponse. On success the data is split into four fields,
 * read in this order: player id, a flag, a win amount and a lost amount.
 */
package com.jalrerio.play.response.phom;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class AnBaiResponse extends IResponse{
	public long anPlayerId;
	public boolean isChot;
	public long winMoney;
	public long lostMoney;
	
	public IResponse parse(String mId, boolean status, String data){
		AnBaiResponse sr = new AnBaiResponse();
		sr.messageId = mId;
		sr.statusCode = status;
		if(status){
			final String[] value = data.split(Constant.SEPERATOR_ELEMENT);
			sr.anPlayerId = Util.toLongNotNull(value[0]);
			sr.isChot = "1".equalsIgnoreCase(value[1]);
			sr.winMoney = Util.toLongNotNull(value[2]);
			// The lost amount is negated, so a payload value of 500 is stored as -500.
			sr.lostMoney = -Util.toLongNotNull(value[3]);
		}
		return sr;
	}
}
