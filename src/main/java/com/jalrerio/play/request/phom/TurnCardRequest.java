/*
 * Packs a MATCH_TURN message with the literal 4, the table id and the card's serverValue. The card
 * must be non-null, because pack reads it directly.
 */
package com.jalrerio.play.request.phom;

import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class TurnCardRequest implements IRequest {

	private Card card;
	public long tableId;
	public TurnCardRequest(long tableId, Card card) {
		this.tableId = tableId;
		this.card = card;
	}

	@Override
	public ValueObject pack() {
		
		return new ValueObject(Constant.MATCH_TURN+Constant.SEPERATOR_N4+
				"4"+Constant.SEPERATOR_ELEMENT+
				tableId+Constant.SEPERATOR_ELEMENT+card.serverValue);
	}
	
	

}
