/*
 * Encodes a table id and a yes/no choice into a BAO_SAM command string for the socket layer.
 */
package com.jalrerio.play.request.sam;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class BaoSamRequest implements IRequest {

    private long tableId;

    private boolean isBaoSam;

    public BaoSamRequest(long tableId, boolean isBaoSam) {
        this.tableId = tableId;
        this.isBaoSam = isBaoSam;
    }

    @Override
    public ValueObject pack() {
        StringBuilder packString = new StringBuilder();
        // The flag goes out as a digit, 1 for true and 0 for false, so (42, true) packs as
        // BAO_SAM, N4, "42", ELEMENT, "1".
        packString.append(Constant.BAO_SAM)
                .append(Constant.SEPERATOR_N4)
                .append(tableId)
                .append(Constant.SEPERATOR_ELEMENT)
                .append(isBaoSam ? 1 : 0);

        return new ValueObject(packString.toString());
    }

}
