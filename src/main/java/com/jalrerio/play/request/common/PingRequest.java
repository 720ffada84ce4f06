/*
 * Packs the fixed text "1" with no code prefix or separator, the same for every instance.
 */
package com.jalrerio.play.request.common;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;

public class PingRequest implements IRequest {

    public PingRequest() {

    }

    @Override
    public ValueObject pack() {
        return new ValueObject("1");
    }
}
