/*
 * Packs a turn message: the MATCH_TURN code, SEPERATOR_N4, the literal 5, the table id and,
 * optionally, a card string, with SEPERATOR_ELEMENT between the fields.
 */
package com.jalrerio.play.request.demla;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class DemLaTurnRequest  implements IRequest{

	public DemLaTurnRequest(long tableId, String mCardstr) {
		mTableId = tableId;
		this.mCardstr = mCardstr;
	}

	private long mTableId;
	private String mCardstr;
	@Override
	public ValueObject pack() {
		StringBuilder builder = new StringBuilder();
		builder.append(Constant.MATCH_TURN);
		builder.append(Constant.SEPERATOR_N4);
		builder.append(5);
		builder.append(Constant.SEPERATOR_ELEMENT);
		builder.append(mTableId);
		// A null or empty card string drops both the card field and its separator, so the message
		// then ends at the table id.
		if(mCardstr!= null && mCardstr.length() > 0){
			builder.append(Constant.SEPERATOR_ELEMENT);
			builder.append(mCardstr);
		}
		return new ValueObject(builder.toString());
	}
	
	

}
