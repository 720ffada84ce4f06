/*
 * Logs in with uID alone and adds partner, refCode, versionCode and deviceInfo, all read from
 * ConfigManager on each pack call.
 */
package com.jalrerio.play.request.userhome;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class FastLoginRequest implements IRequest {

    private String uID;

    public FastLoginRequest(String uID) {
        this.uID = uID;
    }

    @Override
    public ValueObject pack() {
        // Field order is uID, partner, refCode, versionCode, deviceInfo; GoogleLoginRequest uses
        // the same layout after its own header and prefix.
        return new ValueObject(Constant.FAST_LOGIN + Constant.SEPERATOR_N4 + uID
                + Constant.SEPERATOR_ELEMENT
                + ConfigManager.getInstance().getPartnerData().partner + Constant.SEPERATOR_ELEMENT
                + ConfigManager.getInstance().getPartnerData().refCode + Constant.SEPERATOR_ELEMENT
                + ConfigManager.getInstance().getCoreData().versionCode + Constant.SEPERATOR_ELEMENT
                + ConfigManager.getInstance().getCoreData().deviceInfo);
    }
}
