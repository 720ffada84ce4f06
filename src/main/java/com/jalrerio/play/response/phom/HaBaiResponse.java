/*
 * Parses a reply into a new HaBaiResponse. Element 0 is the player id, element 1 a group of card
 * lists and element 2 the type value. Each card list is wrapped as a PhomObj of type SERIAL.
 */
package com.jalrerio.play.response.phom;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.phom.CardListType;
import com.jalrerio.play.screen.phom.PhomCard;
import com.jalrerio.play.screen.phom.PhomObj;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

import java.util.ArrayList;

public class HaBaiResponse extends IResponse{
	public int uType;
	public long haPlayerId;
	public ArrayList<PhomObj> cardList;
	public IResponse parse(String mId, boolean status, String data) {
		HaBaiResponse sr = new HaBaiResponse();
		sr.messageId = mId;
		sr.statusCode = status;
		if(status){
			final String[] value = data.split(Constant.SEPERATOR_ELEMENT);
			sr.uType = Util.toIntegerNotNull(value[2]);
			sr.haPlayerId = Util.toLongNotNull(value[0]);
			ArrayList<ArrayList<PhomCard>> arr = Util.parsePhom(value[1]);
			// The list is created before parsing is checked, so on success cardList is never null;
			// it is just empty when parsePhom gives null or no groups.
			sr.cardList = new ArrayList<PhomObj>();
	         if(arr != null && arr.size() > 0){
	             for(ArrayList<PhomCard> l : arr){
	                 final PhomObj phom = new PhomObj(l, CardListType.SERIAL);
	                 sr.cardList.add(phom);
	             }
	         }
		}
		return sr;
	}

}
