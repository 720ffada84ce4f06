/*
 * Packs table settings into a SETTING_GAME message. The fields are table id, capacity, minimum
 * money, the isAn flag, a fixed 1 and the isTai flag, joined by SEPERATOR_ELEMENT, with the flags
 * sent as 1 or 0.
 */
package com.jalrerio.play.request.phom;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class PhomSettingRequest implements IRequest {

	private long tableId;
	private long minMoney;
	private int capacity;
	public boolean isAn;
	public boolean isTai;

	public PhomSettingRequest(long tableId,  long minMoney, int capacity, boolean isAn, boolean isTai ) {
		this.tableId = tableId;
		this.minMoney = minMoney;
		this.capacity = capacity;
		this.isAn = isAn;
		this.isTai = isTai;

	}

	@Override
	public ValueObject pack() {
		StringBuilder builder = new StringBuilder();
		builder.append(Constant.SETTING_GAME);
		builder.append(Constant.SEPERATOR_N4);
		builder.append(tableId);
		builder.append(Constant.SEPERATOR_ELEMENT);
		// Capacity precedes minMoney, the reverse of the constructor's order.
		builder.append(capacity);
		builder.append(Constant.SEPERATOR_ELEMENT);
		builder.append(minMoney);
		builder.append(Constant.SEPERATOR_ELEMENT);
		builder.append(isAn ? 1 : 0);
		builder.append(Constant.SEPERATOR_ELEMENT);
		// This field is always the literal 1 and cannot be set through the constructor.
		builder.append(1);
		builder.append(Constant.SEPERATOR_ELEMENT);
		builder.append(isTai ? 1 : 0);
		return new ValueObject(builder.toString());
	}

}
