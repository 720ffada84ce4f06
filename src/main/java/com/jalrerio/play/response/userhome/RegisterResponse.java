/*
 * Parses a registration reply and logs its full content. A failure or a one-element success stores
 * the content whole in contentReg, while a longer success splits it into contentReg and four SMS
 * strings.
 */
package com.jalrerio.play.response.userhome;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.util.Constant;

public class RegisterResponse extends IResponse {
	
	public String  contentReg;
	public String smstel="";
	public String smsVT="";
	public String smsVNa="";
	public String smsMBi="";
	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		SmartLogger.getInstance().info(this,
				"msgId = " + msgId + " with content : " + content);
		RegisterResponse result = new RegisterResponse();
		result.messageId = msgId;
		result.statusCode = status;
		if (status) {
			// Null content returns at once, with the SMS strings still empty.
			if(content == null)
				return result;
			String[] str = content.split(Constant.SEPERATOR_ELEMENT);
			if(str.length==1){
				result.contentReg = content;
				return result;
			}
			result.contentReg = str[0];
			result.smstel = str[1];
			result.smsVT = str[2];
			// Element 3 goes to smsMBi and element 4 to smsVNa, an order that differs from the
			// field declarations.
			result.smsMBi = str[3];
			result.smsVNa = str[4];
		} else {
			if(content == null)
				return result;
			result.contentReg = content;
		}
		return result;
	}

}
