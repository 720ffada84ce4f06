/*
 * Parses a successful login reply into a new Player held in self. The content is split into
 * sections, and only the first is read, as six element-separated fields: id, name, money, password
 * hash, exp and active flag. A failed reply keeps its raw content as the error text.
 */
package com.jalrerio.play.response.userhome;

import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class GoogleLoginResponse extends IResponse{
	public Player self; 
	
	@Override
	public IResponse parse(String msgId, boolean status,
			String content) {
		// content carries the password hash, so it is not logged
		SmartLogger.getInstance().info(this, "msgId = " + msgId);
		GoogleLoginResponse result = new GoogleLoginResponse();
		result.messageId = msgId;
		result.statusCode = status;
		if (status) {
			// Any sections after the first are ignored.
			String[] values = content.split(Constant.SEPERATOR_DIFF_ARRAY);
			
			String[] playerInfo = values[0].split(Constant.SEPERATOR_ELEMENT);
			result.self = new Player();
			result.self.id = Util.toLongNotNull(playerInfo[0]);
			result.self.name = playerInfo[1];
			SmartLogger.getInstance().info(this, "msss" + playerInfo[1]);
			result.self.money = Util.toLongNotNull(playerInfo[2]);
			result.self.passInMd5 = playerInfo[3];
			result.self.exp = Util.toLongNotNull(playerInfo[4]);
			result.self.isActive = Util.toBooleanNotNull(playerInfo[5]);
			
			
		} else {
			result.error = content;
		}
		return result;
	}

}
