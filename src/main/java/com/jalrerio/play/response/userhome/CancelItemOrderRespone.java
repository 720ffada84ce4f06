/*
 * Wraps a cancel-order reply in a new instance, copying the message id, status flag and raw
 * content without parsing them.
 */
package com.jalrerio.play.response.userhome;

import com.jalrerio.play.base.response.IResponse;

public class CancelItemOrderRespone extends IResponse {

	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		CancelItemOrderRespone rs = new CancelItemOrderRespone();
		rs.messageId = msgId;
		rs.statusCode = status;
		rs.content = content;
		return rs;
	}

}
