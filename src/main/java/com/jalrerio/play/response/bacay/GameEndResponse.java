/*
 * Parses the end-of-round result: the part before the first DIFF_ARRAY separator is the new master
 * id and the next part is the list of players, each turned into a Player with a BaCayPlayerExtra.
 * On failure only the status and message id are set.
 */
package com.jalrerio.play.response.bacay;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IGameEndResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.bacay.BaCayPlayerExtra;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class GameEndResponse extends IGameEndResponse {

    @Override
    public IResponse parse(String messageID, boolean status, String data) {
        GameEndResponse response = new GameEndResponse();
        response.statusCode = status;
        response.messageId = messageID;
        if (status) {
            String[] prs = data.split(Constant.SEPERATOR_DIFF_ARRAY);
            response.newMasterId = Util.toLongNotNull(prs[0]);
            String[] raws = prs[1].split(Constant.SEPERATOR_ARRAY);
            response.playerList = new Array<>();
            for (String raw : raws) {
                // Entry fields are positional: id, result money, money, point, cards, out flag,
                // bankrupt flag, and a flag is true only for "1"; fields 7, 500, 1200, 9, cards,
                // 0, 1 give player 7 winning 500 with 1200 money and 9 points, not out but
                // bankrupt.
                String[] pr = raw.split(Constant.SEPERATOR_ELEMENT);
                Player player = new Player();
                BaCayPlayerExtra extra = new BaCayPlayerExtra();
                player.setExtras(extra);
                extra.point = Util.toIntegerNotNull(pr[3]);
                player.id = Util.toLongNotNull(pr[0]);
                player.money = Util.toLongNotNull(pr[2]);
                extra.cardDataList = Util.parseCard(pr[4]);
                player.isOut = "1".equalsIgnoreCase(pr[5]);
                player.isBankrupt = "1".equalsIgnoreCase(pr[6]);
                player.resultMoney = Util.toLongNotNull(pr[1]);
                response.playerList.add(player);
            }
        }
        return response;
    }
}
