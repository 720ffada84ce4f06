/*
 * Parses a social-login reply from the first group of the content only. Its six fields fill a new
 * Player: id, name, money, passInMd5, experience and active flag. The tracked player is left
 * untouched.
 */
package com.jalrerio.play.response.userhome;

import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class FbLoginResponse extends IResponse {
	public Player self;
	
	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		SmartLogger.getInstance().info(this, "msgId = " + msgId + " with content : " + content);
		FbLoginResponse rs = new FbLoginResponse();
		rs.messageId = msgId;
		rs.statusCode = status;
		
		if(status){
			// Anything after the first group separator is ignored.
			String[] arr = content.split(Constant.SEPERATOR_DIFF_ARRAY);
			String[] elementInfo = arr[0].split(Constant.SEPERATOR_ELEMENT);
			rs.self = new Player();
			rs.self.id = Util.toLongNotNull(elementInfo[0]);
			rs.self.name = elementInfo[1];
			rs.self.money = Util.toLongNotNull(elementInfo[2]);
			rs.self.passInMd5 = elementInfo[3];
			rs.self.exp = Util.toLongNotNull(elementInfo[4]);
			rs.self.isActive = Util.toBooleanNotNull(elementInfo[5]);
		}else{
			rs.error = content;
		}
		
		return rs;
	}

}
