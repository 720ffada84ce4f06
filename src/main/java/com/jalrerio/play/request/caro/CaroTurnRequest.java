/*
 * Packs one board move as MATCH_TURN and the N4 separator, followed by the zone id, match id, x
 * and y joined by element separators.
 */
package com.jalrerio.play.request.caro;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

/**
 * Send this event when do a caro turn.
 */
public class CaroTurnRequest implements IRequest {

    private int zoneId;

    private long matchId;

    private int x;

    private int y;

    public CaroTurnRequest(int zoneId, long matchId, int x, int y) {
        this.zoneId = zoneId;
        this.matchId = matchId;
        this.x = x;
        this.y = y;
    }

    /**
     * The ids come before the coordinates, with x before y: a move at x 4, y 9 in match 12 of zone
     * 1 reads MATCH_TURN, N4, 1, element, 12, element, 4, element, 9.
     */
    @Override
    public ValueObject pack() {
        return new ValueObject(Constant.MATCH_TURN + Constant.SEPERATOR_N4 + zoneId
                + Constant.SEPERATOR_ELEMENT + matchId + Constant.SEPERATOR_ELEMENT + x + Constant.SEPERATOR_ELEMENT + y);
    }
}
