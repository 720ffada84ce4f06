/*
 * Builds the answer message for a table: ALTP_ANSWER and the N4 separator, then the table id and
 * the chosen answer index joined by the element separator.
 */
package com.jalrerio.play.request.altp;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

/**
 * Send this event when do answer the question.
 */
public class AnswerRequest implements IRequest {

    private long tableId;

    private int answerIndex;

    public AnswerRequest(long tableId, int answerIndex) {
        this.tableId = tableId;
        this.answerIndex = answerIndex;
    }

    /**
     * For table 7 and answer index 2 the parts come out as ALTP_ANSWER, SEPERATOR_N4, 7,
     * SEPERATOR_ELEMENT, 2, in that order.
     */
    @Override
    public ValueObject pack() {
        return new ValueObject(Constant.ALTP_ANSWER + Constant.SEPERATOR_N4 + tableId
                + Constant.SEPERATOR_ELEMENT + answerIndex);
    }
}
