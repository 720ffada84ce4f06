/*
 * Packs a request with no parameters. The whole message is the GET_RICHESTS code converted to
 * text.
 */
package com.jalrerio.play.request.leaderboard;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class TopRichestRequest implements IRequest {

	@Override
	public ValueObject pack() {
	
		return new ValueObject(Constant.GET_RICHESTS + "");
	}

}
