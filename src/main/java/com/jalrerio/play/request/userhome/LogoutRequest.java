package com.jalrerio.play.request.userhome;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;

public class LogoutRequest implements IRequest {

    @Override
    public ValueObject pack() {
        return new ValueObject(1505 + "");
    }
}
