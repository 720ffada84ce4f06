/*
 * Packs card details into a "4000" command in the order service id, serial, card code, then a
 * constant "0". That order differs from the constructor's argument order.
 */
package com.jalrerio.play.request.userhome;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class ChargingCardRequest implements IRequest {
    public String serviceId;

    public String cardCode;

    public String serial;

    public ChargingCardRequest(int id) {

    }

    public ChargingCardRequest(String cardCode, String serial, String serviceId) {
        this.cardCode = cardCode;
        this.serial = serial;
        this.serviceId = serviceId;
    }

    @Override
    public ValueObject pack() {
        // The serial is uppercased with the default locale before it is sent, so "ab12" goes out
        // as "AB12"; the card code is sent unchanged.
        return new ValueObject("4000" + Constant.SEPERATOR_N4 + serviceId
                + Constant.SEPERATOR_ELEMENT + serial.toUpperCase() + Constant.SEPERATOR_ELEMENT
                + cardCode + Constant.SEPERATOR_ELEMENT + "0");
    }

}
