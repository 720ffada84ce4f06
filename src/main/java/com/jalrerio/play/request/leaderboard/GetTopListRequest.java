package com.jalrerio.play.request.leaderboard;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;

public class GetTopListRequest implements IRequest {

	@Override
	public ValueObject pack() {
		// Bare code with no separator and no payload.
		return new ValueObject("81");
	}

}
