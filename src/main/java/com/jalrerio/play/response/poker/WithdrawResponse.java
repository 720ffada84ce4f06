/*
 * Parses a withdraw reply of element-separated fields into withdrawId and money; on failure both
 * stay 0, and statusCode and messageId are never set by this parse.
 */
package com.jalrerio.play.response.poker;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class WithdrawResponse extends IResponse {
	public long withdrawId;
	public long money;
	
	@Override
	public IResponse parse(String msgId,boolean status,String content){
		WithdrawResponse r = new WithdrawResponse();
		if(status){
			String[]  values=content.split(Constant.SEPERATOR_ELEMENT);
			r.withdrawId = Util.toLongNotNull(values[0]);
			r.money=Util.toLongNotNull(values[1]);
		}
		return r;
	}
}
