/*
 * Parses a card-reveal message: idkelat from element 0, the cards in latCard from element 1, and
 * nextplayer from element 2. On failure nothing is set, and messageId and statusCode are never
 * copied onto the fresh result.
 */
package com.jalrerio.play.response.xito;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class showCardForFun extends IResponse{
    public long idkelat;
    public Array<Card> latCard;
    public long nextplayer;
    @Override
    public IResponse parse(String messageId, boolean isSuccessful, String data) {
        showCardForFun result=new showCardForFun();
        if (isSuccessful){
            String[] values = data.split(Constant.SEPERATOR_ELEMENT);
            result.idkelat=Util.toLongNotNull(values[0]);
            result.latCard=Util.parseCard(values[1]);
            result.nextplayer=Util.toLongNotNull(values[2]);
        }
        return result;
    }

}
