/*
 * Holds a table's setting values and packs them into one delimited text message. The message is
 * the SETTING_GAME code, the SEPERATOR_N4 separator, then table id, capacity, minimum money and
 * the hidden-card flag, joined by SEPERATOR_ELEMENT.
 */
package com.jalrerio.play.request.demla;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class DemLaSettingRequest  implements IRequest {

	private long tableId;
	private long minMoney;
	private int capacity;
	private boolean isHiddenCard;

	public DemLaSettingRequest(long tableId,  long minMoney, int capacity, boolean isHiddenCard) {
		this.tableId = tableId;
		this.minMoney = minMoney;
		this.capacity = capacity;
		this.isHiddenCard = isHiddenCard;

	}

	@Override
	public ValueObject pack() {
		StringBuilder builder = new StringBuilder();
		builder.append(Constant.SETTING_GAME);
		builder.append(Constant.SEPERATOR_N4);
		builder.append(tableId);
		builder.append(Constant.SEPERATOR_ELEMENT);
		// Capacity goes before minMoney in the message, the reverse of the constructor's argument
		// order.
		builder.append(capacity);
		builder.append(Constant.SEPERATOR_ELEMENT);
		builder.append(minMoney);
		builder.append(Constant.SEPERATOR_ELEMENT);
		// The boolean is sent as 1 or 0.
		builder.append(isHiddenCard ? 1 : 0);
		return new ValueObject(builder.toString());
	}


}
