/*
 * Packs a BAO_MAU_BINH message for a table: the table id, the isBao flag as 1 or 0, and the card
 * list encoded by Util.buildCardStr. The fields are separated by SEPERATOR_ELEMENT after the
 * SEPERATOR_N4 header.
 */
package com.jalrerio.play.request.maubinh;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class BaoMauBinhRequest implements IRequest{

	private long tableId;
	private Array<Card> dataList;
	private boolean isBao;

	public BaoMauBinhRequest( long tableId, boolean isBao, Array<Card> dataList) {
		this.tableId = tableId;
		this.dataList = dataList;
		this.isBao = isBao;
	}

	@Override
	public ValueObject pack() {
		StringBuilder builder = new StringBuilder();
		builder.append(Constant.BAO_MAU_BINH);
		builder.append(Constant.SEPERATOR_N4);
		builder.append(tableId);
		builder.append(Constant.SEPERATOR_ELEMENT);
		builder.append(isBao ? 1 : 0);
		// The separator before the cards is always written, whatever dataList holds.
		builder.append(Constant.SEPERATOR_ELEMENT);
		builder.append(Util.buildCardStr(dataList));
		return new ValueObject(builder.toString());
	}
}
