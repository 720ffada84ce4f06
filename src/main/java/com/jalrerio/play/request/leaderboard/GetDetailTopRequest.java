/*
 * Packs a request for one leaderboard's detail: the LIST_DETAIL code, SEPERATOR_N4, then the given
 * topId, as a single string.
 */
package com.jalrerio.play.request.leaderboard;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class GetDetailTopRequest implements IRequest {
	private int topId;

	public GetDetailTopRequest(int topId) {
		this.topId = topId;
	}

	@Override
	public ValueObject pack() {
		return new ValueObject(Constant.LIST_DETAIL + Constant.SEPERATOR_N4
				+ topId);
	}

}
