/*
 * Parses a join-table reply into a new response holding table settings and a player list in which
 * every player carries a SamPlayerExtra. The content is split into a game-info section and a
 * player section. The game info has four required fields, and trailing fields are read only when
 * the array is long enough. Each player's state comes from the observer flag, the ready flag and
 * whether the table is playing.
 */
package com.jalrerio.play.response.sam;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.sam.SamPlayerExtra;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class JoinTableResponse extends com.jalrerio.play.response.demla.JoinTableResponse {
    @Override
    public IResponse parse(String messageId, boolean statusCode, String content) {
        // A new instance is filled and returned, so the object parse is called on is left
        // unchanged.
        JoinTableResponse result = new JoinTableResponse();
        result.messageId = messageId;
        result.statusCode = statusCode;
        if (statusCode) {
            String[] value = content.split(Constant.SEPERATOR_DIFF_ARRAY);
            String[] gameInfo = value[0].split(Constant.SEPERATOR_ELEMENT);
            result.tableId = Util.toLongNotNull(gameInfo[0]);
            result.minMoney = Util.toLongNotNull(gameInfo[1]);
            result.isPlaying = "1".equalsIgnoreCase(gameInfo[2]);
            result.maxCapacity = Util.toIntegerNotNull(gameInfo[3]);
            if (gameInfo.length > 4) {
                result.nameId = Util.toIntegerNotNull(gameInfo[4]);
            }
            if (gameInfo.length > 5) {
                result.index = Util.toIntegerNotNull(gameInfo[5]);
            }

            if (gameInfo.length > 8) {
                result.currentTurnPlayerId = Util.toLongNotNull(gameInfo[8]);
            }
            if (gameInfo.length > 7) {
                result.dutyType = Util.toIntegerNotNull(gameInfo[7]);
            }
            if (gameInfo.length > 9) {
                result.turnedCardList = Util.parseCard(gameInfo[9]);
                Util.convertToCardTLMN(result.turnedCardList);
            }


            String[] playerStr = value[1].split(Constant.SEPERATOR_ARRAY);
            result.playerList = new Array<Player>();
            int i = 0;
            for (String s : playerStr) {
                String[] playerParam = s.split(Constant.SEPERATOR_ELEMENT);
                Player player = new Player();
                SamPlayerExtra extras = new SamPlayerExtra();
                player.setExtras(extras);
                player.id = Util.toLongNotNull(playerParam[0]);
                player.name = playerParam[1];
                player.money = Util.toLongNotNull(playerParam[3]);
                // The first entry of the player section is taken as table master; with three
                // entries, only index 0 gets isMaster true.
                if (i == 0) {
                    player.isMaster = true;
                } else {
                    player.isMaster = false;
                }

                boolean isReady = "1".equalsIgnoreCase(playerParam[4]);
                boolean isObsever = "1".equalsIgnoreCase(playerParam[5]);
                // Observers and the local player start in WAIT whatever the table is doing; other
                // players are PLAY while the table is playing, otherwise READY or WAIT depending
                // on their ready flag.
                if (isObsever || player.id == Tracker.getInstance().self.id) {
                    player.state = Player.State.WAIT;
                } else {
                    if (result.isPlaying) {
                        player.state = Player.State.PLAY;
                    } else if (isReady) {
                        player.state = Player.State.READY;
                    } else {
                        player.state = Player.State.WAIT;
                    }
                }
                // Hand size is read only during play and only when the entry has more than seven
                // fields; otherwise numHand keeps the SamPlayerExtra default.
                if (playerParam.length > 7 && result.isPlaying) {
                    extras.numHand = Util.toIntegerNotNull(playerParam[7]);
                }
                result.playerList.add(player);
                i++;
            }
            return result;
        } else {
            // On failure only the first section of the content is kept as the error text.
            String[] values = content.split(Constant.SEPERATOR_DIFF_ARRAY);
            result.error = values[0];
            return result;
        }
    }
}
