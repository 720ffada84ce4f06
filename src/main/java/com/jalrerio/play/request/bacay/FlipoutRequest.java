/*
 * Packs a flip-out for one table as the literal "1245", the N4 separator and the table id.
 */
package com.jalrerio.play.request.bacay;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

/**
 * Send this event when do flip out.
 */
public class FlipoutRequest implements IRequest {

    /**
     * The zero default is overwritten by the only constructor.
     */
    private long mTableId = 0;

    public FlipoutRequest(long tableId) {
        this.mTableId = tableId;
    }

    @Override
    public ValueObject pack() {
        return new ValueObject("1245" + Constant.SEPERATOR_N4 + mTableId);
    }
}
