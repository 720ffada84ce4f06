/*
 * Packs a TU_CHOI_ALL message with no fields, just the code followed by the N4 separator,
 * identical for every instance.
 */
package com.jalrerio.play.request.common;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class NoneInvite implements IRequest {

    public NoneInvite() {
    }

    @Override
    public ValueObject pack() {
        StringBuilder builder = new StringBuilder();
        builder.append(Constant.TU_CHOI_ALL).append(Constant.SEPERATOR_N4);
        return new ValueObject(builder.toString());
    }
}
