/*
 * Turns a flip-out message into a response with the flipped player's id and card list. The message
 * id and status are always copied, but the payload is read only when the status is true.
 */
package com.jalrerio.play.response.bacay;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class PlayerFlipOutResponse extends IResponse {

    public long flippedPlayerId;
    public Array<Card> cardList;

    @Override
    public IResponse parse(String messageId, boolean status, String data) {
        PlayerFlipOutResponse response = new PlayerFlipOutResponse();
        response.messageId = messageId;
        response.statusCode = status;
        // When status is false, flippedPlayerId keeps its default 0 and cardList stays null.
        if (status) {
            // The first element is the player id and the second holds the encoded cards.
            String [] prs = data.split(Constant.SEPERATOR_ELEMENT);
            response.flippedPlayerId = Util.toLongNotNull(prs[0]);
            response.cardList = Util.parseCard(prs[1]);
        }
        return response;
    }
}
