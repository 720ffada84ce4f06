/*
 * Packs a money amount for a table into a command string: the fixed header "1105", then
 * SEPERATOR_N4, then table id and amount joined by SEPERATOR_ELEMENT.
 */
package com.jalrerio.play.request.poker;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class PutMoneyRequest implements IRequest {

    private long mTableId;

    private long mMoney;

    public PutMoneyRequest(long tableId, long money) {
        mTableId = tableId;
        mMoney = money;
    }

    @Override
    public ValueObject pack() {
        return new ValueObject("1105" + Constant.SEPERATOR_N4 + mTableId
                + Constant.SEPERATOR_ELEMENT + mMoney);
    }

}
