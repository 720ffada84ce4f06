/*
 * Packs a BOC_PHOM message made of the code, SEPERATOR_N4 and the table id, with no other fields.
 */
package com.jalrerio.play.request.phom;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class BocBaiRequest  implements IRequest{

	private long tableId;
	
	public BocBaiRequest(long tableId) {
		this.tableId = tableId;
	}
	@Override
	public ValueObject pack() {
		return new ValueObject(Constant.BOC_PHOM+Constant.SEPERATOR_N4 + tableId );
	}

}
