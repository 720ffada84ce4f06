/*
 * Packs a reply to an invitation as MATCH_REPLY, N4, the table id, the accept value, the player id
 * and the literal "1", joined by element separators.
 */
package com.jalrerio.play.request.common;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class SendAcceptInviteRequest implements IRequest {

    /**
     * These fields are public and read when pack runs, so a change made after construction is what
     * gets sent.
     */
    public long tableId;

    public long playerId;

    public int isAccept;

    public SendAcceptInviteRequest(long tableId, long playerId, int isAccept) {
        this.tableId = tableId;
        this.playerId = playerId;
        this.isAccept = isAccept;
    }

    /**
     * isAccept is written as given, ahead of the player id.
     */
    @Override
    public ValueObject pack() {
        return new ValueObject(Constant.MATCH_REPLY + Constant.SEPERATOR_N4 + tableId
                + Constant.SEPERATOR_ELEMENT + isAccept + Constant.SEPERATOR_ELEMENT + playerId + Constant.SEPERATOR_ELEMENT
                + "1");
    }
}
