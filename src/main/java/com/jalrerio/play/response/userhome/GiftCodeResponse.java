/*
 * Wraps a gift-code reply unparsed: the whole content string goes to content on success or to
 * error on failure, beside the message id and status.
 */
package com.jalrerio.play.response.userhome;

import com.jalrerio.play.base.response.IResponse;

public class GiftCodeResponse extends IResponse{
	public String content;
	
	public GiftCodeResponse() {
		
	}

	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		GiftCodeResponse result = new GiftCodeResponse();
		result.messageId = msgId;
		result.statusCode = status;
		if (status) {			
			result.content = content;
		} else {
			result.error = content;
		}
		return result;
	}

}
