/*
 * Packs a fixed message with no inputs, the literal "1212", the N4 separator and 0, so every
 * instance sends identical text.
 */
package com.jalrerio.play.request.common;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class InvitePlayerRequest implements IRequest {

    public InvitePlayerRequest() {
    }

    @Override
    public ValueObject pack() {
        StringBuilder builder = new StringBuilder();
        builder.append("1212").append(Constant.SEPERATOR_N4);
        builder.append(0);

        return new ValueObject(builder.toString());
    }
}
