/*
 * Packs a phone update as UPDATE_PHONE, the N4 separator, then the phone number and the name
 * joined by the element separator.
 */
package com.jalrerio.play.request.common;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class UpdatePhoneRequest implements IRequest {

    /**
     * Holds the constructor's phoneNumber argument, which pack writes first, before the name.
     */
    private String playerId;

    private String name;

    public UpdatePhoneRequest(String phoneNumber, String name) {
        this.playerId = phoneNumber;
        this.name = name;
    }

    @Override
    public ValueObject pack() {
        StringBuilder builder = new StringBuilder();
        builder.append(Constant.UPDATE_PHONE).append(Constant.SEPERATOR_N4);
        builder.append(playerId).append(Constant.SEPERATOR_ELEMENT).append(name);
        return new ValueObject(builder.toString());
    }
}
