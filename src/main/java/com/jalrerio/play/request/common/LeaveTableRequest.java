/*
 * Packs a leave-table message as MATCH_CANCEL, the N4 separator and the table id.
 */
package com.jalrerio.play.request.common;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class LeaveTableRequest implements IRequest {

    private long mTableId = 0;

    /**
     * Each construction prints a marker line to standard output before the table id is stored.
     */
    public LeaveTableRequest(long tableId) {
        super();
        System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@ leave");
        this.mTableId = tableId;
    }

    @Override
    public ValueObject pack() {
        return new ValueObject(Constant.MATCH_CANCEL + Constant.SEPERATOR_N4 + mTableId);
    }

}
