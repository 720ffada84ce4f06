/*
 * Packs a card-showing message under the literal code 1245, carrying the match id, the card code
 * and stt.
 */
package com.jalrerio.play.request.lieng;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class ShowCardRequest implements IRequest{

	public long idMatch,codeCard;
	public int stt;

	public ShowCardRequest(long id_Match,int sttC, long code_Card){
		idMatch=id_Match;
		stt=sttC;
		codeCard=code_Card;
	}


	@Override
	public ValueObject pack() {
		// codeCard is written before stt, the reverse of the constructor's parameter order.
		return new ValueObject("1245"+
				Constant.SEPERATOR_N4+
				idMatch+
				Constant.SEPERATOR_ELEMENT+
				codeCard+
				Constant.SEPERATOR_ELEMENT+
				stt);
		}
}
