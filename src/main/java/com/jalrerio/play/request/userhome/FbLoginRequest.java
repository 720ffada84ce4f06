/*
 * Builds an FB_LOGIN command from fbName prefixed with "fb_", then the configured partner and
 * refCode, a constant "2", deviceInfo, and username last.
 */
package com.jalrerio.play.request.userhome;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class FbLoginRequest implements IRequest {

    private String username;

    private String fbName;

    public FbLoginRequest(String fbName, String username) {
        this.fbName = fbName;
        this.username = username;
    }

    @Override
    public ValueObject pack() {
        // The "" before username changes nothing, because the expression is already a String, so a
        // null username is sent as the text "null". The first field is fbName, not username.
        return new ValueObject(Constant.FB_LOGIN + Constant.SEPERATOR_N4 + "fb_" + fbName
                + Constant.SEPERATOR_ELEMENT
                + ConfigManager.getInstance().getPartnerData().partner + Constant.SEPERATOR_ELEMENT
                + ConfigManager.getInstance().getPartnerData().refCode + Constant.SEPERATOR_ELEMENT
                + "2"
                + Constant.SEPERATOR_ELEMENT
                + ConfigManager.getInstance().getCoreData().deviceInfo
                + Constant.SEPERATOR_ELEMENT + "" + username);
    }
}
