/*
 * Parses a ready-state change into the player's id and a ready flag, or stores the whole content
 * as the error on failure.
 */
package com.jalrerio.play.response.common;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class PlayerReadyResponse extends IResponse {

	/**
	 * The id stays -2 when status is false.
	 */
	public long id = -2;
	public boolean isReady;
	
	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		PlayerReadyResponse r = new PlayerReadyResponse();
		r.messageId = msgId;
		r.statusCode = status;
		if(status) {
			String[] info = content.split(Constant.SEPERATOR_ELEMENT);
			r.id = Util.toLongNotNull(info[0]);
			// The player is ready only when element 1 is "1"; any other value means not ready.
			r.isReady = "1".equalsIgnoreCase(info[1]);
		} else {
			r.error = content;
		}
		return r;
	}
}
