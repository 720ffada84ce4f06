/*
 * Packs a bet as the literal code 2000 and SEPERATOR_N4, then the literal 11, the table id and the
 * bet amount, separated by SEPERATOR_ELEMENT.
 */
package com.jalrerio.play.request.lieng;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class BetRequest implements IRequest{

	private long tableId;
	private long bet;

	public BetRequest(long tableId, long bet){
		this.tableId = tableId;
		this.bet = bet;
	}
	@Override
	public ValueObject pack() {
		
		return new ValueObject("2000"+Constant.SEPERATOR_N4+"11"+Constant.SEPERATOR_ELEMENT+tableId+Constant.SEPERATOR_ELEMENT+bet);
	}

	

}
