/*
 * Parses a notification by taking the first element of the content as text; it extends IAPResponse
 * and sets no messageId or statusCode.
 */
package com.jalrerio.play.response.common;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;

public class NotifyResponse extends IAPResponse {

	public String text;

	@Override
	public IResponse parse(String msgId, boolean status,
			String content) {
		NotifyResponse res = new NotifyResponse();
		res.text = content.split(Constant.SEPERATOR_ELEMENT)[0];
		return res;
	}
}
