/*
 * Sends a mail id, held in the field idEvent, as the only field of a GET_MAIL_DETAIL command; the
 * field is public and read when pack runs.
 */
package com.jalrerio.play.request.userhome;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class MailDetailRequest implements IRequest {

    public int idEvent;

    public MailDetailRequest(int id) {
        idEvent = id;
    }

    @Override
    public ValueObject pack() {
        return new ValueObject(Constant.GET_MAIL_DETAIL + Constant.SEPERATOR_N4 + idEvent);
    }
}
