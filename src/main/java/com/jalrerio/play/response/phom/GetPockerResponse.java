/*
 * Parses the deal reply into a new GetPockerResponse holding the own cards, the starting player
 * and a duty type. On failure the raw data becomes the error text.
 */
package com.jalrerio.play.response.phom;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.phom.PhomCard;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

import java.util.ArrayList;

public class GetPockerResponse extends IResponse{
	public ArrayList<PhomCard> selfCardList;
	public long beginPlayerId;
	public int dutyType;
	
	public IResponse parse(String mId, boolean status, String data) {
		GetPockerResponse gpr = new GetPockerResponse();
		gpr.messageId = mId;
		gpr.statusCode = status;
		if(status){
		   final String[] value = data.split(Constant.SEPERATOR_ELEMENT);
		   // Element 1 is the card list even though it is read first; element 0 is the starting
		   // player id.
		   gpr.selfCardList = Util.parseCard(value[1], PhomCard.class);
		   gpr.beginPlayerId = Util.toLongNotNull(value[0]);
		   gpr.dutyType = Util.toIntegerNotNull(value[2]);
		}else{
			gpr.error = data;
		}
		return gpr;
	}
}
