/*
 * Parses a chat reply on success by splitting the content into elements, keeping the first as the
 * message text and the third as the sender id.
 */
package com.jalrerio.play.response.common;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class ChatResponse extends IResponse {

	public String content;
	public long chatPlayerId;
	
	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		ChatResponse response = new ChatResponse();
		response.messageId = msgId;
		response.statusCode = status;
		if(response.statusCode) {
			// Element 1 is skipped, and a success payload with fewer than three elements throws at
			// index 2.
			String[] chatInfo = content.split(Constant.SEPERATOR_ELEMENT);
			response.chatPlayerId = Util.toLongNotNull(chatInfo[2]);
			response.content = chatInfo[0];
		}
		return response;
	}
	
}
