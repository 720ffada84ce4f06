/*
 * Sends a table id as the only field of a GUEST_JOIN command, as GUEST_JOIN, SEPERATOR_N4, then
 * the id in decimal.
 */
package com.jalrerio.play.request.tablelist;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class GuestJoinRequest implements IRequest {

    private long tableId;

    public GuestJoinRequest(long tableId) {
        this.tableId = tableId;
    }

    @Override
    public ValueObject pack() {
        return new ValueObject(Constant.GUEST_JOIN + Constant.SEPERATOR_N4 + tableId);
    }
}
