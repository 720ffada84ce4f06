/*
 * Builds the account-registration message: the REGISTER_ACCOUNT code, then username, password,
 * partner, ref code, device type, session id, register time, MAC id and phone, joined by Constant
 * separators. Partner data from ConfigManager and device data from GameMain are read when pack
 * runs, not in the constructor.
 */
package com.jalrerio.play.request.userhome;

import com.jalrerio.play.GameMain;
import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.MD5;

public class RegisterRequest implements IRequest {

    private String mUserName;
    private String mPassword;
    private String mPhone;

    public RegisterRequest(String username, String password, String phoneNumber) {
        mUserName = username;
        mPassword = password;
        mPhone = phoneNumber;
    }

    @Override
    public ValueObject pack() {
        // Device type stays 4 when GameMain has no device info; the session id and register time
        // are always the fixed values set below.
        int deviceType = 4;
        String sessionID = "";
        String registerTime = "1";
        String refCode = ConfigManager.getInstance().getPartnerData().refCode;
        String partner = ConfigManager.getInstance().getPartnerData().partner;
        String macID= GameMain.getInstance().getMacID();
        if(GameMain.getInstance().getDeviceInfo()!=null){
            deviceType = GameMain.getInstance().getDeviceInfo().getDeviceType();
        }
        // Fields are positional, so reordering or inserting one shifts every later slot the
        // receiver reads; the password is sent through MD5.toMD5, not as given.
        return new ValueObject(Constant.REGISTER_ACCOUNT+Constant.SEPERATOR_N4+mUserName+Constant.SEPERATOR_ELEMENT
                + MD5.toMD5(mPassword)+Constant.SEPERATOR_ELEMENT+partner+Constant.SEPERATOR_ELEMENT+refCode+Constant.SEPERATOR_ELEMENT
                + deviceType +Constant.SEPERATOR_ELEMENT+sessionID+Constant.SEPERATOR_ELEMENT+registerTime+Constant.SEPERATOR_ELEMENT
                + macID + Constant.SEPERATOR_ELEMENT+mPhone);
    }
}
