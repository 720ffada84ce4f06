/*
 * parse ignores its arguments and always returns null instead of a response object.
 */
package com.jalrerio.play.response.userhome;

import com.jalrerio.play.base.response.IResponse;

public class ErrorResponse extends IResponse {
	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		return null;
	}
}
