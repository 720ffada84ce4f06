/*
 * Turns a gift-box reply into a new GiftBoxResponse: on success the element-separated content
 * gives id, type, link and an optional action, while on failure the raw content becomes the error
 * text.
 */
package com.jalrerio.play.response.userhome;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class GiftBoxResponse extends IResponse {
	public int id;
	public int type;
	public String link;
	public String action;


	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		GiftBoxResponse r = new GiftBoxResponse();
		r.statusCode = status;
		r.messageId = msgId;
		if(status){
			String[] params = content.split(Constant.SEPERATOR_ELEMENT);
			r.id = Util.toIntegerNotNull(params[0]);
			r.type = Util.toIntegerNotNull(params[1]);
			r.link = params[2];
			// With only three elements, action is left null, so callers must check it before use.
			if(params.length > 3){
				r.action = params[3];
			}else {
				r.action = null;
			}
		}else {
			r.error = content;
		}
				
		return r;
	}
	

}
