/*
 * Rebuilds table state after a reconnect. Section 0 holds min money, table id, index, capacity and
 * the playing flag, and while playing also the current player, sum and own cards. Section 1 holds
 * the player records. While playing, each record also becomes a PlayerInfoL with bet, point and
 * cards in joinList, and the first listed player is marked master. The own record supplies
 * tiendetheo. On failure, the error is the first element-separated token.
 */
package com.jalrerio.play.response.lieng;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IReconnectionResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.lieng.LiengPlayerExtra;
import com.jalrerio.play.screen.lieng.base.PlayerInfoL;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class ReconnectionResponse extends IReconnectionResponse {

    @Override
    public IResponse parse(String msgId, boolean statusCode, String msg) {
        ReconnectionResponse response = new ReconnectionResponse();
        int countJ = 0;
        response.messageId = msgId;
        response.statusCode = statusCode;
        if (response.statusCode) {
            response.playerList = new Array<Player>();
            // mylist and joinList are created empty so they are non-null when no round is running.
            // mylist is replaced by the parsed own cards while playing.
            response.mylist = new Array<>();
            response.joinList = new Array<>();
            String[] array = msg.split(Constant.SEPERATOR_DIFF_ARRAY);
            String[] gameInfo = array[0].split(Constant.SEPERATOR_ELEMENT);
            response.minMoney = Util.toLongNotNull(gameInfo[0]);
            response.tableId = Util.toLongNotNull(gameInfo[1]);
            response.index = Util.toIntegerNotNull(gameInfo[2]);
            response.capacity = Util.toIntegerNotNull(gameInfo[3]);
            // The playing flag is read with toBooleanNotNull rather than by comparing with "1".
            response.isPlaying = Util.toBooleanNotNull(gameInfo[4]);
            if (response.isPlaying) {
                response.currPlayerId = Util.toLongNotNull(gameInfo[5]);
                response.sum = Util.toLongNotNull(gameInfo[6]);
                response.mylist = Util.parseCard(gameInfo[7]);
            }

            String[] playerList = array[1].split(Constant.SEPERATOR_ARRAY);
            // One playing entry at most per listed player.
            PlayerInfoL[] jList = new PlayerInfoL[playerList.length];

            for (String playerStr : playerList) {
                String[] playerInfo = playerStr.split(Constant.SEPERATOR_ELEMENT);

                Player player = new Player();

                LiengPlayerExtra playerExtras = new LiengPlayerExtra();

                // This extra is replaced further down, so only the second LiengPlayerExtra stays
                // on the player.
                player.setExtras(playerExtras);

                player.id = Util.toLongNotNull(playerInfo[0]);
                player.name = playerInfo[1];
                player.money = Util.toLongNotNull(playerInfo[2]);

                // The observer flag is at field 4, and field 3 is not read.
                boolean isObsever = "1".equalsIgnoreCase(playerInfo[4]);
                if (isObsever) {
                    player.state = Player.State.WAIT;
                } else {
                    if (response.isPlaying) {
                        player.state = Player.State.PLAY;
                    }
                }
                player.isMaster = false;

                if (response.isPlaying) {
                    // countJ is 0 only for the first record, so while playing the first listed
                    // player is taken as master.
                    if (countJ == 0) {
                        player.isMaster = true;
                    }
                    int point = Util.toIntegerNotNull(playerInfo[5]);
                    long bet = Util.toLongNotNull(playerInfo[6]);
                    // Field 7 is parsed here for the PlayerInfoL and again below for the player's
                    // extras.
                    Array<Card> cdata = Util.parseCard(playerInfo[7]);
                    jList[countJ] = new PlayerInfoL(player.id, bet, point,cdata);
                    response.joinList.add(jList[countJ]);
                    countJ++;
                }

                // Field 8 is read for the own player in every state where the record has it.
                if (player.id == Tracker.getInstance().self.id && playerInfo.length > 8) {
                    response.tiendetheo = Util.toLongNotNull(playerInfo[8]);
                }

                playerExtras = new LiengPlayerExtra();
                // cardDataList is set only when the record has field 7; shorter records keep
                // LiengPlayerExtra's default cards.
                if (playerInfo.length > 7) {
                    playerExtras.cardDataList = Util.parseCard(playerInfo[7]);
                }

                player.setExtras(playerExtras);

                response.playerList.add(player);
            }
        } else {
            // The failure message is split by the element separator, not the different-array
            // separator used on success.
            String[] array = msg.split(Constant.SEPERATOR_ELEMENT);
            response.error = array[0];
        }
        return response;
    }

    public long sum;
    /**
     * tiendetheo stays 0 when the own record is missing or has no field 8.
     */
    public long tiendetheo = 0;
    public Array<Card> mylist;
    public Array<PlayerInfoL> joinList;

}
