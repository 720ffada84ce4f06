/*
 * Wraps a player-info change reply in a new instance, keeping the message id, status flag and
 * unparsed content.
 */
package com.jalrerio.play.response.userhome;

import com.jalrerio.play.base.response.IResponse;

public class ChangePlayerInfoResponse extends IResponse {

	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		ChangePlayerInfoResponse rs = new ChangePlayerInfoResponse();
		rs.messageId = msgId;
		rs.statusCode = status;
		rs.content = content;
		return rs;
	}

}
