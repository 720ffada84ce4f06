/*
 * Packs a share report as the UPDATE_FB_SHARE code followed by type, ID, deviceID and eventkey in
 * that order. The constructor takes type before ID, and since the fields are public, pack sends
 * whatever values they hold when it runs.
 */
package com.jalrerio.play.request.userhome;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class UpdateShareFacebookRequest implements IRequest {

    public String ID;
    public String type;
    public String deviceID;
    public String eventkey;

    public UpdateShareFacebookRequest(String type, String ID, String deviceID, String eventkey){
        this.eventkey = eventkey;
        this.ID = ID;
        this.type = type;
        this.deviceID = deviceID;
    }

    @Override
    public ValueObject pack() {
        return new ValueObject(Constant.UPDATE_FB_SHARE+Constant.SEPERATOR_N4 + type+Constant.SEPERATOR_ELEMENT + ID +
                Constant.SEPERATOR_ELEMENT + deviceID + Constant.SEPERATOR_ELEMENT+eventkey);
    }
}
