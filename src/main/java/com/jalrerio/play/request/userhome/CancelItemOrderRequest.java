/*
 * Sends one item id under the fixed header "400006", in the same layout as the order request; a
 * null id is sent as the text "null".
 */
package com.jalrerio.play.request.userhome;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class CancelItemOrderRequest implements IRequest {
    String itemID;
    public CancelItemOrderRequest(String itemID) {
        this.itemID = itemID;
    }
    @Override
    public ValueObject pack() {
        return new ValueObject("400006" + Constant.SEPERATOR_N4 + itemID);
    }
}
