/*
 * Packs a request with no parameters. The whole message is the LIST_ACHIEVEMENT code, turned into
 * text by concatenating an empty string.
 */
package com.jalrerio.play.request.leaderboard;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class GetTopListRequest implements IRequest {

	@Override
	public ValueObject pack() {
		return new ValueObject(Constant.LIST_ACHIEVEMENT + "");
	}

}
