/*
 * Packs an invitation as MATCH_INVITED, N4, the table id and the player id, with the id being a
 * String appended unchanged.
 */
package com.jalrerio.play.request.common;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class SendInviteRequest implements IRequest {

    public String playerId;

    /**
     * The table id precedes the player id on the wire, although the constructor takes them the
     * other way round, and both public fields are read at pack time.
     */
    public long tableId;

    public SendInviteRequest(String playerId, long tableId) {
        this.playerId = playerId;
        this.tableId = tableId;
    }

    @Override
    public ValueObject pack() {
        return new ValueObject(Constant.MATCH_INVITED + Constant.SEPERATOR_N4 + tableId
                + Constant.SEPERATOR_ELEMENT + playerId);
    }
}
