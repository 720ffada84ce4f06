/*
 * Stores only the message id and status of a reconnection reply, keeping the content, as error,
 * only when status is false.
 */
package com.jalrerio.play.response.userhome;

import com.jalrerio.play.base.response.IResponse;

public class ReconnectionResponse extends IResponse{
	
	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		ReconnectionResponse r = new ReconnectionResponse();
		r.messageId = msgId;
		r.statusCode = status;
		if(!r.statusCode){
			r.error = content;
		}
		return r;
	}
	

}
