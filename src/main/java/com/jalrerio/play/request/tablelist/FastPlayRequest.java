/*
 * Packs a zone id after the FAST_PLAY header and SEPERATOR_N4 as a one-field command string, so
 * zone 3 becomes FAST_PLAY, N4, "3".
 */
package com.jalrerio.play.request.tablelist;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class FastPlayRequest implements IRequest {

    private int mZoneId;

    public FastPlayRequest(int zoneId) {
        mZoneId = zoneId;
    }

    @Override
    public ValueObject pack() {
        return new ValueObject(Constant.FAST_PLAY + Constant.SEPERATOR_N4 + mZoneId);
    }

}
