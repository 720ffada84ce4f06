/*
 * Packs an UPDATE_WHEN_WITHDRAW_MONEY message carrying the match id and the money amount,
 * separated by SEPERATOR_ELEMENT after the SEPERATOR_N4 header. Both fields are public, so pack
 * uses their values at call time.
 */
package com.jalrerio.play.request.lieng;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class WithdrawMoneyRequest implements IRequest{

	public long matchID;
	public long money;
	
	public WithdrawMoneyRequest(long matchID,long money){
		this.matchID =matchID;
		this.money=money;
	}

	@Override
	public ValueObject pack() {
		return new ValueObject(Constant.UPDATE_WHEN_WITHDRAW_MONEY+Constant.SEPERATOR_N4+
				matchID+Constant.SEPERATOR_ELEMENT+money);
	}
	
	
	

}
