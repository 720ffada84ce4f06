/*
 * Sends a bare UPDATE_CASH_AFTER_CHARGED code with nothing after the N4 separator; every pack call
 * also writes a libGDX log line.
 */
package com.jalrerio.play.request.userhome;

import com.badlogic.gdx.Gdx;
import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class UpdateCashRequest implements IRequest {

    public UpdateCashRequest(){

    }

    @Override
    public ValueObject pack() {
        Gdx.app.log("@@@@@@@@@", "send");
        return new ValueObject(Constant.UPDATE_CASH_AFTER_CHARGED+Constant.SEPERATOR_N4);
    }
}
