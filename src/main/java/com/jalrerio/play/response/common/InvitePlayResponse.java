/*
 * parse returns null for every input, so no response object is built for this reply type.
 */
package com.jalrerio.play.response.common;

import com.jalrerio.play.base.response.IResponse;

public class InvitePlayResponse extends IResponse {

	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		return null;
	}
}
