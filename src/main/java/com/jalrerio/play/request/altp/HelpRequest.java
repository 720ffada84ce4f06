/*
 * Packs a help request for a table as ALTP_HELP, the N4 separator, the table id, the element
 * separator and the help type.
 */
package com.jalrerio.play.request.altp;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

/**
 * Send this event when do ask for help.
 */
public class HelpRequest implements IRequest {

    private long tableId;

    private int helpType;

    public HelpRequest(long tableId, int helpType) {
        this.tableId = tableId;
        this.helpType = helpType;
    }

    /**
     * The help type is written as its plain decimal int, and no range is checked here, so whatever
     * int the caller passes is sent as is.
     */
    @Override
    public ValueObject pack() {
        return new ValueObject(Constant.ALTP_HELP + Constant.SEPERATOR_N4 + tableId
                + Constant.SEPERATOR_ELEMENT + helpType);
    }
}
