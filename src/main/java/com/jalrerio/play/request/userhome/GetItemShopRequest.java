/*
 * Sends a type string as the only field under the fixed header "400004"; the type is passed
 * through as given, and a null type is sent as "null".
 */
package com.jalrerio.play.request.userhome;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class GetItemShopRequest implements IRequest {
    private String type;
    public GetItemShopRequest(String type) {
        this.type = type;
    }

    @Override
    public ValueObject pack() {
        return new ValueObject("400004" + Constant.SEPERATOR_N4 + type);
    }
}
