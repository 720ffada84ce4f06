/*
 * Packs three numbers into a message under the literal code 2000. They are the zone id, the table
 * id and the amount mtien, in that order, with SEPERATOR_N4 after the code and SEPERATOR_ELEMENT
 * between the values.
 */
package com.jalrerio.play.request.lieng;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class HDliengRequest implements IRequest{

	
	private long idzone;
	private long mTableId;
	private long mtien;
	
	public HDliengRequest( long zoneId,long tableId,long tien){
		idzone= zoneId;
		mTableId= tableId;
		mtien= tien;
	}
	@Override
	public ValueObject pack() {
		return new ValueObject("2000"+Constant.SEPERATOR_N4
				+			   idzone + Constant.SEPERATOR_ELEMENT
				+			   mTableId + Constant.SEPERATOR_ELEMENT
				+			   mtien);
	}
	
	
}
