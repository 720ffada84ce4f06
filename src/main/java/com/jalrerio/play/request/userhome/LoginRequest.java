/*
 * Logs in with a username and password, hashing the password through MD5.toMD5, and appends fixed
 * values plus partner, refCode and deviceInfo from ConfigManager.
 */
package com.jalrerio.play.request.userhome;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.MD5;

public class LoginRequest implements IRequest {

    private String mUserName;

    private String mPassword;

    public LoginRequest(String userName, String password) {
        mUserName = userName;
        mPassword = password;
    }

    @Override
    public ValueObject pack() {
        // There are ten fields, in this order: username, hash, "2", "8", partner, refCode, "0",
        // "8", deviceInfo, "0". Config values are read on each pack call, and a null username is
        // sent as "null".
        return new ValueObject(Constant.LOGIN + Constant.SEPERATOR_N4 + mUserName + Constant.SEPERATOR_ELEMENT
                + MD5.toMD5(mPassword) + Constant.SEPERATOR_ELEMENT + "2" + Constant.SEPERATOR_ELEMENT
                + "8" + Constant.SEPERATOR_ELEMENT
                + ConfigManager.getInstance().getPartnerData().partner
                + Constant.SEPERATOR_ELEMENT
                + ConfigManager.getInstance().getPartnerData().refCode
                + Constant.SEPERATOR_ELEMENT
                + "0" + Constant.SEPERATOR_ELEMENT + "8" + Constant.SEPERATOR_ELEMENT
                + ConfigManager.getInstance().getCoreData().deviceInfo + Constant.SEPERATOR_ELEMENT + "0");
    }
}
