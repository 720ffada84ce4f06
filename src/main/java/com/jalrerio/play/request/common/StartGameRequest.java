/*
 * Packs a game start for one table as MATCH_START, the N4 separator and the table id, with nothing
 * after it.
 */
package com.jalrerio.play.request.common;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class StartGameRequest implements IRequest {

    private long mTableId;

    public StartGameRequest(long tableId) {
        this.mTableId = tableId;
    }

    /**
     * Table 10 yields MATCH_START, N4, 10.
     */
    @Override
    public ValueObject pack() {
        StringBuilder builder = new StringBuilder();
        builder.append(Constant.MATCH_START).append(Constant.SEPERATOR_N4);
        builder.append(mTableId);

        return new ValueObject(builder.toString());
    }

}
