/*
 * Packs a gift code as the GET_GIFT_CODE code, the N4 separator and the code text appended exactly
 * as passed to the constructor.
 */
package com.jalrerio.play.request.userhome;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class SendGiftCodeRequest implements IRequest {

    public String giftCode;

    public SendGiftCodeRequest(String giftCode){
        this.giftCode = giftCode;
    }

    @Override
    public ValueObject pack() {
        return new ValueObject(Constant.GET_GIFT_CODE+Constant.SEPERATOR_N4 + giftCode);
    }
}
