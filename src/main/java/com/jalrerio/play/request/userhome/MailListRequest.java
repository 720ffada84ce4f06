/*
 * Sends GET_MAIL_LIST followed by SEPERATOR_N4 with no fields, the same empty layout as the event
 * list command.
 */
package com.jalrerio.play.request.userhome;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class MailListRequest implements IRequest {

    @Override
    public ValueObject pack() {
        return new ValueObject(Constant.GET_MAIL_LIST + Constant.SEPERATOR_N4);
    }
}
