/*
 * Packs a HA_PHOM message with the U_KHAN type. It carries the table id, the type's value, the
 * cards from Util.buildCardStrFromList, then a fixed 0 in the last field.
 */
package com.jalrerio.play.request.phom;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.screen.phom.PhomCard;
import com.jalrerio.play.screen.phom.UData;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

import java.util.List;

public class UKhanRequest implements IRequest{

	
	private long tableId;
	private List<PhomCard> cardList;
	

	
	public UKhanRequest( long tableID, List<PhomCard> cardList) {
		tableId = tableID;
		this.cardList = cardList;

	}

	
	@Override
	public ValueObject pack() {
		// The trailing 0 takes the place of the field where HaPhomRequest puts a card's
		// serverValue, matching what it sends when its card is null.
		return new ValueObject(Constant.HA_PHOM+Constant.SEPERATOR_N4+
				tableId+Constant.SEPERATOR_ELEMENT+
				UData.U_TYPE.U_KHAN.getValue()+Constant.SEPERATOR_ELEMENT+
				Util.buildCardStrFromList(cardList)+Constant.SEPERATOR_ELEMENT+
				"0");
				
	}

}
