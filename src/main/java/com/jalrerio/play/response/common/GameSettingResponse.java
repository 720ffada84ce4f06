/*
 * Parses a game settings reply, keeping the raw split elements on success and the whole content as
 * the error on failure.
 */
package com.jalrerio.play.response.common;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;

public class GameSettingResponse extends IResponse {

	/**
	 * Unparsed setting values in payload order; stays null when status is false.
	 */
	public String[] rawSetting;
	
	@Override	
	public IResponse parse(String msgId, boolean status, String content) {
		GameSettingResponse r = new GameSettingResponse();
		r.messageId = msgId;
		r.statusCode = status;
		if(status) {
			r.rawSetting = content.split(Constant.SEPERATOR_ELEMENT);
		} else {
			r.error = content;
		}
		return r;
	}
}
