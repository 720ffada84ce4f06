/*
 * Packs a bet as the literal "2000", the N4 separator and the literal "11", then the table id and
 * the bet amount, each after an element separator.
 */
package com.jalrerio.play.request.bacay;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

/**
 * Send this event when do bet.
 */
public class BetRequest implements IRequest {

    private long tableId;

    private long bet;

    public BetRequest(long tableId, long bet) {
        this.tableId = tableId;
        this.bet = bet;
    }

    /**
     * Both literals are written verbatim, so a bet of 500 on table 3 yields "2000", N4, "11",
     * element, "3", element, "500".
     */
    @Override
    public ValueObject pack() {
        return new ValueObject("2000" + Constant.SEPERATOR_N4
                + "11" + Constant.SEPERATOR_ELEMENT + tableId
                + Constant.SEPERATOR_ELEMENT + bet);
    }
}
