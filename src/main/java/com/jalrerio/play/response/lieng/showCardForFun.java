package com.jalrerio.play.response.lieng;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

/**
 * Parses a reply of three element-separated fields: a player id (idkelat), a card list (latCard)
 * and an integer stt. On failure, the new instance keeps default fields, and statusCode and
 * messageId are not copied.
 */
public class showCardForFun extends IResponse{
	@Override
	public IResponse parse(String msgId, boolean statusCode, String msg) {
		showCardForFun result = new showCardForFun();
		if (statusCode) {
			String[] values = msg.split(Constant.SEPERATOR_ELEMENT);
			result.idkelat = Util.toLongNotNull(values[0]);
			result.latCard = Util.parseCard(values[1]);
			result.stt = Util.toIntegerNotNull(values[2]);
			
		}
		return result;
	}
	
	public long idkelat;
	public Array<Card> latCard;
	public int stt; 
}
