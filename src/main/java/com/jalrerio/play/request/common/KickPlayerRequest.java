/*
 * Packs a kick for one player at one table as KICK_OUT, the N4 separator, then the table id and
 * the player id joined by the element separator.
 */
package com.jalrerio.play.request.common;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class KickPlayerRequest implements IRequest {

    private long tableId;

    private long playerId;

    public KickPlayerRequest(long tableId, long playerId) {
        this.tableId = tableId;
        this.playerId = playerId;
    }

    /**
     * The table id comes first, so removing player 8 from table 3 sends KICK_OUT, N4, 3, element,
     * 8.
     */
    @Override
    public ValueObject pack() {
        StringBuilder builder = new StringBuilder();
        builder.append(Constant.KICK_OUT).append(Constant.SEPERATOR_N4);
        builder.append(tableId).append(Constant.SEPERATOR_ELEMENT).append(playerId);
        return new ValueObject(builder.toString());
    }
}
