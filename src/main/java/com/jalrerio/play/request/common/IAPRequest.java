/*
 * Packs purchase receipt data as the literal 400001, the N4 separator and the encoded receipt
 * string.
 */
package com.jalrerio.play.request.common;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class IAPRequest implements IRequest {

    private String encodeReceiptData;

    public IAPRequest(String encode) {
        this.encodeReceiptData = encode;
    }

    @Override
    public ValueObject pack() {
        // Uses libGDX's StringBuilder rather than java.lang's, and appending the int writes its
        // decimal digits.
        com.badlogic.gdx.utils.StringBuilder builder = new com.badlogic.gdx.utils.StringBuilder();
        builder.append(400001).append(Constant.SEPERATOR_N4);
        builder.append(encodeReceiptData);
        return new ValueObject(builder.toString());
    }
}
