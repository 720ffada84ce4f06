/*
 * Packs table settings as SETTING_GAME, the N4 separator, then the table id, capacity and minimum
 * money joined by element separators.
 */
package com.jalrerio.play.request.common;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class SimpleSettingRequest implements IRequest {

    private long tableId;
    private long minMoney;
    private int capacity;

    public SimpleSettingRequest(long tableId, long minMoney, int capacity) {
        this.tableId = tableId;
        this.minMoney = minMoney;
        this.capacity = capacity;
    }

    /**
     * Capacity precedes money, unlike the constructor's order, so table 2 with money 500 and
     * capacity 4 gives 2, 4, 500.
     */
    @Override
    public ValueObject pack() {
        return new ValueObject(Constant.SETTING_GAME + Constant.SEPERATOR_N4 + tableId
                + Constant.SEPERATOR_ELEMENT + capacity + Constant.SEPERATOR_ELEMENT + minMoney);
    }
}
