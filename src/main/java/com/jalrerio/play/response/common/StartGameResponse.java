/*
 * Passes the start-game content through unchanged, into content on success or into error on
 * failure.
 */
package com.jalrerio.play.response.common;

import com.jalrerio.play.base.response.IResponse;

public class StartGameResponse extends IResponse {

	public String content;

	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		StartGameResponse result = new StartGameResponse();
		result.messageId = msgId;
		result.statusCode = status;
		if (status == false) {
			result.error = content;

		} else {
			result.content = content;
		}
		return result;
	}
	
}
