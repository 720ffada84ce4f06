/*
 * Parses the reply to joining a table: the first DIFF_ARRAY part holds table fields, the second
 * the seated players, and an optional fourth part names the master, while the third part is never
 * read. Every player gets a fresh BaCayPlayerExtra, and a failed reply keeps only the error text.
 */
package com.jalrerio.play.response.bacay;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IJoinTableResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.bacay.BaCayPlayerExtra;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class JoinTableResponse extends IJoinTableResponse {

    @Override
    public IResponse parse(String messageId, boolean status, String data) {
        JoinTableResponse response = new JoinTableResponse();
        response.messageId = messageId;
        response.statusCode = status;
        if (status) {
            String[] prs = data.split(Constant.SEPERATOR_DIFF_ARRAY);
            String[] tablePr = prs[0].split(Constant.SEPERATOR_ELEMENT);
            response.tableId = Util.toLongNotNull(tablePr[0]);
            response.minMoney = Util.toLongNotNull(tablePr[1]);
            response.isPlaying = "1".equalsIgnoreCase(tablePr[2]);
            // Capacity, name id and index are optional trailing fields, each read only when the
            // table part is long enough, so shorter replies still parse and these keep their
            // defaults.
            if (tablePr.length > 3) {
                response.maxCapacity = Util.toIntegerNotNull(tablePr[3]);
            }
            if (tablePr.length > 4) {
                response.nameId = Util.toIntegerNotNull(tablePr[4]);
            }
            if (tablePr.length > 5) {
                response.index = Util.toIntegerNotNull(tablePr[5]);
            }
            String[] list = prs[1].split(Constant.SEPERATOR_ARRAY);
            response.playerList = new Array<>();
            // add players
            for (int i = 0; i < list.length; i++) {
                // Player fields are positional: 0 id, 1 name, 3 money, 5 wait flag; fields 2 and 4
                // are skipped.
                String[] playerInfo = list[i].split(Constant.SEPERATOR_ELEMENT);
                Player player = new Player();
                player.id = Util.toLongNotNull(playerInfo[0]);
                player.name = playerInfo[1];
                player.money = Util.toLongNotNull(playerInfo[3]);
                boolean isWait = "1".equalsIgnoreCase(playerInfo[5]);
                // The local player, matched against Tracker's self id, and any player flagged
                // waiting become WAIT; the rest become PLAY only if the table is already playing,
                // otherwise their state keeps Player's default.
                if (!isWait && player.id != Tracker.getInstance().self.id) {
                    if (response.isPlaying) player.state = Player.State.PLAY;
                } else {
                    player.state = Player.State.WAIT;
                }
                player.isMaster = false;
                BaCayPlayerExtra extra = new BaCayPlayerExtra();
                player.setExtras(extra);
                response.playerList.add(player);
            }
            if (prs.length > 3) {
                // Only the first field of the master part is used; the first player with that id
                // is marked master, and if no id matches nobody is.
                String[] masters = prs[3].split(Constant.SEPERATOR_ELEMENT);
                long masterId = Util.toLongNotNull(masters[0]);
                SmartLogger.getInstance().info(this, "Master id: " + masterId);
                for (Player player : response.playerList) {
                    if (player.id == masterId) {
                        player.isMaster = true;
                        break;
                    }
                }
            }
        } else {
            response.error = data.split(Constant.SEPERATOR_DIFF_ARRAY)[0];
        }
        return response;
    }
}
