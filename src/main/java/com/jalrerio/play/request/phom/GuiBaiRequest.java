/*
 * Packs a GUI_PHOM message naming the table, the target player, the card's serverValue and the
 * target phom id, separated by SEPERATOR_ELEMENT.
 */
package com.jalrerio.play.request.phom;

import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class GuiBaiRequest  implements IRequest {

	private long tableId;
	private long guiPlayerId;
	private int guiPhomId;
	private Card card;

	public GuiBaiRequest(long tableId, long guiPlayerId, int guiPhomId, Card card) {
		this.tableId = tableId;
		this.guiPhomId = guiPhomId;
		this.guiPlayerId = guiPlayerId;
		this.card = card;
	}

	@Override
	public ValueObject pack() {
		// The card comes before guiPhomId, unlike the constructor's order. The card must be
		// non-null, since serverValue is read from it directly.
		return new ValueObject(Constant.GUI_PHOM+
				Constant.SEPERATOR_N4 + tableId 	 + 
				Constant.SEPERATOR_ELEMENT +guiPlayerId   + 
				Constant.SEPERATOR_ELEMENT +card.serverValue  + 
				Constant.SEPERATOR_ELEMENT + guiPhomId);
	}

}
