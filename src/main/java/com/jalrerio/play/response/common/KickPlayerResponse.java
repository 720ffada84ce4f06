/*
 * Parses the reply to a kick request and keeps the whole content as the error only when status is
 * false.
 */
package com.jalrerio.play.response.common;

import com.jalrerio.play.base.response.IResponse;

public class KickPlayerResponse extends IResponse {
	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		KickPlayerResponse r = new KickPlayerResponse();
		r.statusCode = status;
		r.messageId = msgId;
		if(!status) {
			r.error = content;
		}
		return r;
	}
}
