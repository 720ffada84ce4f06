/*
 * Turns a friend-request reply into a response: on success a flag picks one of two fixed messages,
 * and on failure the first element of the content becomes the error.
 */
package com.jalrerio.play.response.common;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;

public class AddFriendResponse extends IResponse {

	public String content;
	
	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		AddFriendResponse r = new AddFriendResponse();
		r.messageId = msgId;
		r.statusCode = status;
		
		if(status) {
			// Any value other than "1" (case ignored) gives the unfriend message rather than the
			// request-sent one.
			boolean flag = "1".equalsIgnoreCase(content);
			r.content = flag ? "Gửi yêu cầu thành công" : "Bỏ kết bạn thành công"; 
		} else {
			r.error = content.split(Constant.SEPERATOR_ELEMENT)[0];
		}
		return r;
	}
	
}
