/*
 * Wraps a table id in a MATCH_JOIN command string; it matches the guest join in layout and differs
 * only in the header.
 */
package com.jalrerio.play.request.tablelist;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class JoinTableRequest implements IRequest {

    private long mTableId;

    public JoinTableRequest(long tableId) {
        mTableId = tableId;
    }

    @Override
    public ValueObject pack() {
        return new ValueObject(Constant.MATCH_JOIN + Constant.SEPERATOR_N4 + mTableId);
    }

}
