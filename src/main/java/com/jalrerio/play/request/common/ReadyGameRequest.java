/*
 * Packs a ready toggle for a table as MATCH_READY, the N4 separator, the table id and a 1 or 0
 * flag.
 */
package com.jalrerio.play.request.common;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class ReadyGameRequest implements IRequest {

    private long mTableId = 0;

    private boolean mIsReady = false;

    public ReadyGameRequest(long tableId, boolean isReady) {
        mTableId = tableId;
        mIsReady = isReady;
    }

    /**
     * True is sent as 1 and false as 0, so getting ready at table 6 sends MATCH_READY, N4, 6,
     * element, 1.
     */
    @Override
    public ValueObject pack() {
        StringBuilder builder = new StringBuilder();
        builder.append(Constant.MATCH_READY).append(Constant.SEPERATOR_N4);
        builder.append(mTableId).append(Constant.SEPERATOR_ELEMENT).append(mIsReady ? 1 : 0);
        return new ValueObject(builder.toString());
    }
}
