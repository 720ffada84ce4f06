/*
 * Parses an in-app purchase reply by reading the whole content as the charged amount on success;
 * on failure chargingAmount stays 0 and no error is set.
 */
package com.jalrerio.play.response.common;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Util;

public class IAPResponse extends IResponse {
	public long chargingAmount;

	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		IAPResponse r = new IAPResponse();
		r.messageId = msgId;
		r.statusCode = status;
		
		if(status) {
			r.chargingAmount = Util.toLongNotNull(content);
		}
		return r;
	}
}
