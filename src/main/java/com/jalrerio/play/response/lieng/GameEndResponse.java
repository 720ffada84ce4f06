/*
 * Parses the end-of-round reply, which has two sections split by the different-array separator.
 * The first is a header with the new master id and the last actor's id, def, atk, action and sum.
 * The second holds one record per player, and each player gets a LiengPlayerExtra carrying cards
 * and a point. Values for the local player and the last actor are taken from the player records,
 * so the header's lastsum can be replaced inside the loop. A new instance is returned.
 */
package com.jalrerio.play.response.lieng;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IGameEndResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.lieng.LiengPlayerExtra;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class GameEndResponse extends IGameEndResponse {

    @Override
    public IResponse parse(String msgId, boolean statusCode, String msg) {
        GameEndResponse response = new GameEndResponse();
        response.statusCode = statusCode;
        response.messageId = msgId;
        if (response.statusCode) {
            String[] values = msg.split(Constant.SEPERATOR_DIFF_ARRAY);
            String[] tokens = values[0].split(Constant.SEPERATOR_ELEMENT);
            // Both sections are logged at error level before they are parsed.
            SmartLogger.getInstance().error(this, "\n\n0000000 "+values[0]+" 00000000\n\n");
            response.newMasterId = Util.toLongNotNull(tokens[0]);
            response.lastid = Util.toLongNotNull(tokens[1]);
            response.lastdef = Util.toLongNotNull(tokens[2]);
            response.lastatk = Util.toLongNotNull(tokens[3]);
            response.lastact = Util.toIntegerNotNull(tokens[4]);
            response.lastsum = Util.toLongNotNull(tokens[5]);
            String[] info = values[1].split(Constant.SEPERATOR_ARRAY);
            response.playerList = new Array<Player>();
            SmartLogger.getInstance().error(this, "\n\n0000000 "+values[1]+" 00000000\n\n");
            for (String playerStr : info) {
                Player player = new Player();
                LiengPlayerExtra extras = new LiengPlayerExtra();
                player.setExtras(extras);
                String[] playerData = playerStr.split(Constant.SEPERATOR_ELEMENT);
                player.id = Util.toLongNotNull(playerData[0]);
                player.resultMoney = Util.toLongNotNull(playerData[1]);
                player.money = Util.toLongNotNull(playerData[2]);
                // A flag is true only for the text "1" in any case; any other value gives false.
                player.isOut = "1".equalsIgnoreCase(playerData[3]);
                player.isBankrupt = "1".equalsIgnoreCase(playerData[4]);

                // myMoney is set only from the record whose id equals the tracked self id and
                // which has a sixth field; otherwise it stays 0.
                if (playerData.length > 5 && player.id == Tracker.getInstance().self.id) {
                    response.myMoney = Util.toLongNotNull(playerData[5]);
                }
                if (playerData[6] != null) {
                    extras.cardDataList = Util.parseCard(playerData[6]);
                } else {
                    extras.cardDataList = Util.parseCard("1#16#31");
                }

                extras.point = Util.toIntegerNotNull(playerData[7]);
                response.playerList.add(player);
                // When a record belongs to lastid, its field 8 replaces the lastsum read from the
                // header.
                if (player.id == response.lastid) {
                    response.lastsum = Util.toLongNotNull(playerData[8]);

                }
            }
        }
        return response;
    }

    public long myMoney;

    public long lastid;

    public long lastsum;

    public long lastdef;

    public long lastatk;

    public int lastact;
}
