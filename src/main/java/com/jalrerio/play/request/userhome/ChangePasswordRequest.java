/*
 * Sends the old, new and repeated new passwords as three fields of a CHANGE_PSW command, each
 * passed through MD5.toMD5.
 */
package com.jalrerio.play.request.userhome;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.MD5;

public class ChangePasswordRequest implements IRequest {

    /**
     * These fields are public and mutable, and pack reads them when it runs, so values changed
     * after construction are the ones hashed and sent.
     */
    public String oldMsg;

    public String newMsg;

    public String reNewMsg;

    public ChangePasswordRequest(String oldMsg, String newMsg, String reNewMsg) {
        this.oldMsg = oldMsg;
        this.newMsg = newMsg;
        this.reNewMsg = reNewMsg;
    }

    @Override
    public ValueObject pack() {
        return new ValueObject(Constant.CHANGE_PSW + Constant.SEPERATOR_N4
                + MD5.toMD5(oldMsg) + Constant.SEPERATOR_ELEMENT + MD5.toMD5(newMsg)
                + Constant.SEPERATOR_ELEMENT + MD5.toMD5(reNewMsg));
    }
}
