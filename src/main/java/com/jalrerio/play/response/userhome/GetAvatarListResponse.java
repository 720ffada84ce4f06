/*
 * parse ignores the reply and always returns null, so no avatar data is produced.
 */
package com.jalrerio.play.response.userhome;

import com.jalrerio.play.base.response.IResponse;

public class GetAvatarListResponse extends IResponse {

	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		return null; 
	}

}
