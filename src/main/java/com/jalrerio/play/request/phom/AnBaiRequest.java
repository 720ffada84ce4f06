/*
 * Packs an AN_PHOM message made of the code, SEPERATOR_N4 and the table id. No card or player is
 * included.
 */
package com.jalrerio.play.request.phom;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class AnBaiRequest implements IRequest {

	private long tableId;

	public AnBaiRequest(long tableId) {
		this.tableId = tableId;
	}

	@Override
	public ValueObject pack() {
		return new ValueObject(Constant.AN_PHOM+Constant.SEPERATOR_N4 + tableId );
	}

}
