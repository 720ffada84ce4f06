/*
 * Builds a new response whose contentChange holds the raw content on both success and failure, so
 * callers can read the server text from one field either way.
 */
package com.jalrerio.play.response.userhome;

import com.jalrerio.play.base.response.IResponse;

public class ChangePasswordResponse extends IResponse {
	public String contentChange;

	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		ChangePasswordResponse rs = new ChangePasswordResponse();
		rs.messageId = msgId;
		rs.statusCode = status;
		if(status){
			if(content != null){
				rs.contentChange = content;
			}
		}else{
			if(content != null){
				rs.contentChange = content;
			}
		}
		return rs;
	}

}
