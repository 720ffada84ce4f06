/*
 * parse ignores all its arguments and returns a new instance whose messageId and statusCode keep
 * their defaults.
 */
package com.jalrerio.play.response.common;

import com.jalrerio.play.base.response.IResponse;

public class EnterRoomResponse extends IResponse {
	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		return new EnterRoomResponse();
	}
}
