/*
 * Packs a guest-stand message for one table as GUEST_STAND, the N4 separator and the table id,
 * with nothing after the id.
 */
package com.jalrerio.play.request.common;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class GuestStandRequest implements IRequest {

    private long tableId;

    public GuestStandRequest(long tableId) {
        this.tableId = tableId;
    }

    /**
     * A table id of 15 yields GUEST_STAND, N4, 15.
     */
    @Override
    public ValueObject pack() {
        StringBuilder builder = new StringBuilder();
        builder.append(Constant.GUEST_STAND).append(Constant.SEPERATOR_N4);
        builder.append(tableId);
        return new ValueObject(builder.toString());
    }
}
