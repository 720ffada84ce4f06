/*
 * Packs a chat line for a table as CHAT, N4, the table id, the message text and a trailing 0, with
 * the last three joined by element separators.
 */
package com.jalrerio.play.request.common;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class ChatRequest implements IRequest {

    private long tableId;

    private String content;

    public ChatRequest(long tableId, String content) {
        this.tableId = tableId;
        this.content = content;
    }

    /**
     * The final field is the literal 0 and does not depend on any argument.
     */
    @Override
    public ValueObject pack() {
        return new ValueObject(Constant.CHAT + Constant.SEPERATOR_N4 + tableId
                + Constant.SEPERATOR_ELEMENT + content + Constant.SEPERATOR_ELEMENT + 0);
    }
}
