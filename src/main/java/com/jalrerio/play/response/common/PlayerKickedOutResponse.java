/*
 * Parses a kick notice: on success element 0 is the kicked player's id and element 2, when
 * present, is the reason text.
 */
package com.jalrerio.play.response.common;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class PlayerKickedOutResponse extends IResponse {

	public long kickedPlayerId;
	public String reason;
	public int reasonId;
	
	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		PlayerKickedOutResponse response = new PlayerKickedOutResponse();
		response.messageId = msgId;
		response.statusCode = status;
		
		if(response.statusCode) {
			String[] kickedPlayerInfo = content.split(Constant.SEPERATOR_ELEMENT);
			response.kickedPlayerId = Util.toLongNotNull(kickedPlayerInfo[0]);
			// Element 1 is skipped, and this length check lets a payload of one or two elements
			// leave reason null instead of throwing.
			if(kickedPlayerInfo.length > 2)
				response.reason = kickedPlayerInfo[2];
		}
		return response;
	}
	
}
