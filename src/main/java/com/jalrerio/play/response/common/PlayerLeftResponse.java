/*
 * Parses a player-left notice into the leaving player's id, the master player's id and a leave
 * status code, each read by fixed index from a success payload.
 */
package com.jalrerio.play.response.common;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class PlayerLeftResponse extends IResponse {

	public long leftPlayerId;
	public long masterPlayerId;
	public int leftStatus;
	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		PlayerLeftResponse response = new PlayerLeftResponse();
		response.messageId = msgId;
		response.statusCode = status;
		if(status) {
			// A success payload needs at least three elements; on failure no error is set and all
			// fields stay 0.
			String[] leave = content.split(Constant.SEPERATOR_ELEMENT);
			response.leftPlayerId = Util.toLongNotNull(leave[0]);
			response.masterPlayerId = Util.toLongNotNull(leave[1]);
			response.leftStatus = Util.toIntegerNotNull(leave[2]);
		}
		return response;
	}
	
}
