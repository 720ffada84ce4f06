/*
 * Builds a login command under the fixed header "100001" from googleName prefixed with "gp_", then
 * partner, refCode, versionCode and deviceInfo read from ConfigManager when pack runs.
 */
package com.jalrerio.play.request.userhome;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class GoogleLoginRequest implements IRequest {

    private String googleName;

    public GoogleLoginRequest(String googleName) {
        this.googleName = googleName;
    }

    @Override
    public ValueObject pack() {
        // The fields match FastLoginRequest one for one; only the header and the "gp_" prefix
        // differ, so the name "bob" goes out as "gp_bob".
        return new ValueObject("100001" + Constant.SEPERATOR_N4 + "gp_" + googleName
                + Constant.SEPERATOR_ELEMENT
                + ConfigManager.getInstance().getPartnerData().partner + Constant.SEPERATOR_ELEMENT
                + ConfigManager.getInstance().getPartnerData().refCode + Constant.SEPERATOR_ELEMENT
                + ConfigManager.getInstance().getCoreData().versionCode + Constant.SEPERATOR_ELEMENT
                + ConfigManager.getInstance().getCoreData().deviceInfo);
    }
}
