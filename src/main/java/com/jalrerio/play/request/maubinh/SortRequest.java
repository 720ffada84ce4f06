/*
 * Packs a SORT_DONE message with the table id and, when a card list is given, the cards encoded by
 * Util.buildCardStr.
 */
package com.jalrerio.play.request.maubinh;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class SortRequest implements IRequest {

	private long tableId;
	private Array<Card> cardList;

	public SortRequest(long tableId, Array<Card> cardList){
		this.tableId = tableId;
		this.cardList = cardList;
	}
	@Override
	public ValueObject pack() {
		StringBuilder builder = new StringBuilder();
		builder.append(Constant.SORT_DONE);
		builder.append(Constant.SEPERATOR_N4);
		builder.append(tableId);
		// A null list leaves only the header and the table id. An empty but non-null list still
		// gets the separator and whatever buildCardStr returns for it.
		if(cardList != null){
			builder.append(Constant.SEPERATOR_ELEMENT);

			builder.append(Util.buildCardStr(cardList));

		}
		return new ValueObject(builder.toString());
	}

}
