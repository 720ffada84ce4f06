/*
 * Packs an over-ask message as OVER_ASK and the N4 separator, followed by five fields joined by
 * the element separator.
 */
package com.jalrerio.play.request.caro;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

/**
 * Send this event when do send an over ask.
 */
public class OverAskRequest implements IRequest {

    private long tableId;
    private int requestType;
    private String responseKey;
    private int responseType;
    private int ask;

    public OverAskRequest(long tableId, int requestType, String responseKey, int responseType, int ask) {
        this.tableId = tableId;
        this.requestType = requestType;
        this.responseKey = responseKey;
        this.responseType = responseType;
        this.ask = ask;
    }

    /**
     * The wire order differs from the constructor's order: table id, ask, request type, response
     * type, and then the string response key last.
     */
    @Override
    public ValueObject pack() {
        return new ValueObject(Constant.OVER_ASK
                + Constant.SEPERATOR_N4 + tableId + Constant.SEPERATOR_ELEMENT + ask + Constant.SEPERATOR_ELEMENT
                + requestType + Constant.SEPERATOR_ELEMENT + responseType + Constant.SEPERATOR_ELEMENT + responseKey);
    }
}
