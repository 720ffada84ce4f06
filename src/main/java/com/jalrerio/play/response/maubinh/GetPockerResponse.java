/*
 * Parses the deal message that gives the local player a hand. On success it reads the card list
 * and a countdown; on failure the whole content becomes the error text.
 */
package com.jalrerio.play.response.maubinh;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class GetPockerResponse extends IResponse{
    public Array<Card> cardDataList;
    public int timeout;
    
    @Override
    public IResponse parse(String msgId, boolean status, String content) {
        GetPockerResponse r = new GetPockerResponse();
        r.messageId = msgId;
        r.statusCode = status;
        if (r.statusCode) {
            String[] values = content.split(Constant.SEPERATOR_ELEMENT);
            r.cardDataList = Util.parseCard(values[0]);
            // The raw time is divided by 1000 (integer division) and reduced by 5, so 60000 gives
            // 55, while anything below 5000 goes negative, e.g. 3000 gives -2.
            r.timeout = (int) (Util.toLongNotNull(values[1])/1000) - 5;
        } else {
            r.error = content;
        }
        return r;
    }
}
