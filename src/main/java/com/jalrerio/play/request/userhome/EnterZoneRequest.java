/*
 * Packs a zone id and a trailing constant 0 into a NEW_ENTER_ZONE command.
 */
package com.jalrerio.play.request.userhome;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class EnterZoneRequest implements IRequest {

    private int mZoneId;

    public EnterZoneRequest(int id) {
        // This runs in the constructor, so it runs once per object whether or not pack is ever
        // called.
        Util.startMeasureTime("send update req");
        mZoneId = id;
    }

    @Override
    public ValueObject pack() {
        return new ValueObject(Constant.NEW_ENTER_ZONE + Constant.SEPERATOR_N4 + mZoneId
                + Constant.SEPERATOR_ELEMENT + 0);
    }
}
