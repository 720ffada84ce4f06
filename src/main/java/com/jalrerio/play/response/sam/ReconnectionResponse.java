/*
 * Rebuilds table and game state after a reconnect from a reply made of a game-info section and a
 * player section. All eleven game-info fields are required and give the table settings, the last
 * played cards, the current player, the local hand, the isEndBaoSamState flag, the samPlayerId and
 * the remaining time. Each player gets a SamPlayerExtra that records whether its id equals
 * samPlayerId, along with its samNumHand count.
 */
package com.jalrerio.play.response.sam;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IReconnectionResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.sam.SamPlayerExtra;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class ReconnectionResponse extends IReconnectionResponse {

    public Array<Card> lastTurnedCardList;
    public Array<Card> selfCardList;
    public boolean isEndBaoSamState;
    public long samPlayerId;
    public int remainTime;

    @Override
    public IResponse parse(String messageId, boolean statusCode, String content) {
        ReconnectionResponse result = new ReconnectionResponse();
        result.messageId = messageId;
        result.statusCode = statusCode;
        if (statusCode) {
            String[] values = content.split(Constant.SEPERATOR_DIFF_ARRAY);
            String[] gameInfo = values[0].split(Constant.SEPERATOR_ELEMENT);
            result.minMoney = Util.toLongNotNull(gameInfo[0]);
            result.tableId = Util.toLongNotNull(gameInfo[1]);
            result.index = Util.toIntegerNotNull(gameInfo[2]);
            result.capacity = Util.toIntegerNotNull(gameInfo[3]);
            result.isPlaying = "1".equalsIgnoreCase(gameInfo[4]);
            result.lastTurnedCardList = Util.parseCard(gameInfo[5]);
            result.currPlayerId = Util.toLongNotNull(gameInfo[6]);
            result.selfCardList = Util.parseCard(gameInfo[7]);
            result.isEndBaoSamState = "1".equalsIgnoreCase(gameInfo[8]);
            result.samPlayerId = Util.toLongNotNull(gameInfo[9]);
            // server sends milliseconds; keep seconds
            result.remainTime = (int) (Util.toLongNotNull(gameInfo[10]) / 1000);

            String[] playerListStr = values[1].split(Constant.SEPERATOR_ARRAY);
            result.playerList = new Array<Player>();
            for (String playerStr : playerListStr) {
                String[] playerInfo = playerStr.split(Constant.SEPERATOR_ELEMENT);
                Player pd = new Player();
                SamPlayerExtra ed = new SamPlayerExtra();
                pd.setExtras(ed);
                // The player is added before its fields are filled; the list holds the same
                // object, so the later assignments show up in it.
                result.playerList.add(pd);
                pd.id = Util.toLongNotNull(playerInfo[0]);
                pd.name = playerInfo[1];
                pd.money = Util.toLongNotNull(playerInfo[2]);
                // A "1" in field 4 gives WAIT and any other value gives PLAY, independent of
                // result.isPlaying.
                pd.state = "1".equalsIgnoreCase(playerInfo[4]) ? Player.State.WAIT : Player.State.PLAY;
                // This relies on samPlayerId having been parsed above; a player is marked only
                // when its id equals that value.
                ed.isBaoSam = result.samPlayerId == pd.id;
                ed.samNumHand = Util.toIntegerNotNull(playerInfo[5]);
            }
            return result;
        } else {
            String[] values = content.split(Constant.SEPERATOR_DIFF_ARRAY);
            result.error = values[0];
            return result;
        }
    }
}
