/*
 * Parses a deal message: the first DIFF_ARRAY part holds this client's own cards, and an optional
 * second part lists other players with their bets.
 */
package com.jalrerio.play.response.bacay;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.bacay.BaCayPlayerExtra;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class GetPockerResponse extends IResponse {

    /**
     * Stays null unless the data has a second part.
     */
    public Array<Player> playerList;
    public Array<Card> selfCardList;

    @Override
    public IResponse parse(String messageId, boolean status, String data) {
        GetPockerResponse response = new GetPockerResponse();
        response.messageId = messageId;
        response.statusCode = status;
        if (status) {
            String[] prs = data.split(Constant.SEPERATOR_DIFF_ARRAY);
            response.selfCardList = Util.parseCard(prs[0]);
            // With no second part, the response carries only the own cards.
            if (prs.length > 1) {
                String[] toks = prs[1].split(Constant.SEPERATOR_ARRAY);
                response.playerList = new Array<>();

                for (int i = 0; i < toks.length; i++) {
                    String[] pr = toks[i].split(Constant.SEPERATOR_ELEMENT);
                    Player player = new Player();
                    player.setExtras(new BaCayPlayerExtra());
                    player.id = Util.toLongNotNull(pr[0]);
                    // An entry holding only an id is dropped; an entry with fields 12 and 300 adds
                    // player 12 with betMoney 300 stored in its BaCayPlayerExtra.
                    if (pr.length > 1) {
                        ((BaCayPlayerExtra) player.getExtras()).betMoney = Util.toLongNotNull(pr[1]);
                        response.playerList.add(player);
                    }
                }
            }
        }
        return response;
    }
}
