/*
 * Packs a TOP_EXPEST message followed by SEPERATOR_N4 and the type string. Because type is public,
 * pack sends whatever value it holds at call time.
 */
package com.jalrerio.play.request.leaderboard;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class TopExpestRequest implements IRequest {

	public String type;

	public TopExpestRequest(String type){
		this.type=type;
	}

	@Override
	public ValueObject pack() {
		return new ValueObject(Constant.TOP_EXPEST + Constant.SEPERATOR_N4 + type);
	}

}
