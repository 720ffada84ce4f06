/*
 * Builds a response carrying only the message id and status, with the content ignored entirely.
 */
package com.jalrerio.play.response.common;

import com.jalrerio.play.base.response.IResponse;

public class InvalidSessionResponse extends IResponse {

	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		InvalidSessionResponse r = new InvalidSessionResponse();
		r.statusCode = status;
		r.messageId = msgId;
		return r;
	}
	
}
