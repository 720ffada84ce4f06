/*
 * Packs a HA_PHOM message from a table id, a U_TYPE, a list of phoms and one card. After the
 * header come four SEPERATOR_ELEMENT-separated fields: the table id, the type's value, the cards
 * of all phoms, and the card's serverValue.
 */
package com.jalrerio.play.request.phom;

import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.screen.phom.PhomObj;
import com.jalrerio.play.screen.phom.UData;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

import java.util.ArrayList;

public class HaPhomRequest  implements IRequest{

	private long tableId;
	private ArrayList<PhomObj>  phomList;
	private Card card;
	private UData.U_TYPE uType;


	public HaPhomRequest(long tableId, ArrayList<PhomObj>  phomList, Card card, UData.U_TYPE utype) {
		this.tableId = tableId;
		this.phomList = phomList;
		this.card = card;
		this.uType = utype;
	}

	@Override
	public ValueObject pack() {
		StringBuilder builder = new StringBuilder();
		builder.append(Constant.HA_PHOM);
		builder.append(Constant.SEPERATOR_N4);
		builder.append(tableId);
		builder.append(Constant.SEPERATOR_ELEMENT);
		builder.append(uType.getValue());
		builder.append(Constant.SEPERATOR_ELEMENT);
		if(phomList!= null){
			StringBuilder phomBuilder = new StringBuilder();
			for(PhomObj phom : phomList){
				// Phoms are joined by semicolons, with none before the first; two phoms give A;B,
				// where each part comes from Util.buildCardStrFromList.
				if(phomBuilder.length() > 0){
					phomBuilder.append(";");
				}
				phomBuilder.append(Util.buildCardStrFromList(phom.getCardList()));
			}
			builder.append(phomBuilder.toString());
		}else{
			builder.append("");
		}
		builder.append(Constant.SEPERATOR_ELEMENT);
		// A null card is sent as 0.
		if(card == null){
			builder.append("0");
		}else{
			builder.append(card.serverValue);
		}
		return new ValueObject(builder.toString());
	}

}
