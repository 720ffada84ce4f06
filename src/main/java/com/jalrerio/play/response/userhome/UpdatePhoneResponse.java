/*
 * Passes a phone-update reply through unparsed: message id, status and raw content are copied onto
 * a new instance whatever the status.
 */
package com.jalrerio.play.response.userhome;

import com.jalrerio.play.base.response.IResponse;

public class UpdatePhoneResponse extends IResponse {

	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		UpdatePhoneResponse r = new UpdatePhoneResponse();
		r.messageId = msgId;
		r.statusCode = status;
		r.content = content;
		return r;
	}
}
