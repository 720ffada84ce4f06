/*
 * Packs a match id and a card code as the literal "1245" in the slot other requests fill with a
 * Constant code, then the N4 separator and both longs written in decimal.
 */
package com.jalrerio.play.request.xito;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class ShowCardRequest implements IRequest {

    public long idMatch;
    public long codeCard;

    public ShowCardRequest(long id_Match, long code_Card){
        this.idMatch = id_Match;
        this.codeCard = code_Card;
    }

    @Override
    public ValueObject pack() {
        return new ValueObject("1245" +Constant.SEPERATOR_N4+
                idMatch +Constant.SEPERATOR_ELEMENT+codeCard);
    }
}
