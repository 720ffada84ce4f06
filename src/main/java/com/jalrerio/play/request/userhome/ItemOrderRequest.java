/*
 * Sends one item id under the header "400005"; the cancel request sends the same field under
 * "400006", so only the header tells them apart.
 */
package com.jalrerio.play.request.userhome;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class ItemOrderRequest implements IRequest {
    String itemID;
    public ItemOrderRequest(String itemID) {
        this.itemID = itemID;
    }
    @Override
    public ValueObject pack() {
        return new ValueObject("400005" + Constant.SEPERATOR_N4 + itemID);
    }
}
