/*
 * Restores table state after reconnecting. The header gives buy-in, table id, seat, binh status,
 * remaining time, the local hand and optionally capacity, and the second section lists players.
 * Each player becomes a Player with an MBPlayerExtra, and per-hand details are read only for
 * players marked as playing. The local player's bao binh flag is lifted into the response itself.
 */
package com.jalrerio.play.response.maubinh;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IReconnectionResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.maubinh.MBPlayerExtra;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

/*
 * reconnect_info = [buyin, table_id, table.get_slot(user_id),
 * table.state, table.get_time_remain(), cards, number_player]; [user_id1 + "," +
 * user_name1 + "," + user_money1 + "," + play_state1 + "," + (is_sort1 or 0), [user_id2 + "," +...]]
 */
public class ReconnectionResponse extends IReconnectionResponse {
    /**
     * Local player's hand, parsed from header field 5.
     */
    public Array<Card> cardDataList;

    /**
     * Set only from the local player's own record, and only when that player is playing; otherwise
     * it stays false.
     */
    public boolean isbaobinh;
    public int binhStatus;
    
    /**
     * Countdown taken as header field 4 divided by 1000, minus 5.
     */
    public int timeRemain;

    @Override
    public IResponse parse(String msgId, boolean status, String content) {
        ReconnectionResponse r = new ReconnectionResponse();
        r.messageId = msgId;
        r.statusCode = status;
        if (r.statusCode) {
            String[] values = content.split(Constant.SEPERATOR_DIFF_ARRAY);
            String[] gameInfo = values[0].split(Constant.SEPERATOR_ELEMENT);
            r.minMoney = Util.toLongNotNull(gameInfo[0]);
            r.tableId = Util.toLongNotNull(gameInfo[1]);
            r.index = Util.toIntegerNotNull(gameInfo[2]);
            r.binhStatus = Util.toIntegerNotNull(gameInfo[3]);
            // isPlaying is forced true here, whatever binhStatus holds.
            r.isPlaying = true;
            // Integer division: 33900 gives 33 - 5 = 28.
            r.timeRemain = Util.toIntegerNotNull(gameInfo[4])  / 1000 - 5;
            r.cardDataList = Util.parseCard(gameInfo[5]);
            // Capacity is optional; with only six header fields it keeps its default.
            if (gameInfo.length > 6) r.capacity = Util.toIntegerNotNull(gameInfo[6]);
            r.playerList = new Array<Player>();
            String[] playerRaws = values[1].split(Constant.SEPERATOR_ARRAY);
            // The first player record is taken as master, and the flag turns off after it.
            boolean isMaster = true;
            for (String playerStr : playerRaws) {
                String[] playerInfo = playerStr.split(Constant.SEPERATOR_ELEMENT);
                Player pd = new Player();
                MBPlayerExtra ed = new MBPlayerExtra();
                pd.setExtras(ed);
                r.playerList.add(pd);
                pd.id = Util.toLongNotNull(playerInfo[0]);
                pd.name = playerInfo[1];
                pd.money = Util.toLongNotNull(playerInfo[2]);
                if (isMaster) {
                    isMaster = false;
                    pd.isMaster = true;
                } else {
                    pd.isMaster = false;
                }
                // Field 3 equal to "1" means PLAY; anything else gives WAIT and skips the
                // remaining fields, so a waiting player's record may end at field 3.
                pd.state = "1".equalsIgnoreCase(playerInfo[3])?Player.State.PLAY:Player.State.WAIT;
                if (pd.state == Player.State.PLAY) {
                    ed.isSortDone = "1".equalsIgnoreCase(playerInfo[4]);
                    // Tracker's self id picks out the local player, and only that record sets
                    // isbaobinh from field 5.
                    if (pd.id == Tracker.getInstance().self.id) r.isbaobinh = "1".equalsIgnoreCase(playerInfo[5]);
                    ed.caseType = Util.toIntegerNotNull(playerInfo[6]);
                    ed.isBinhLung = (ed.caseType == -1);
                    // Fields 4 to 6 must be present for every playing player; the cards in field 7
                    // are optional and are appended to the extra's list.
                    if (playerInfo.length > 7) {
                        Array<Card> list = Util.parseCard(playerInfo[7]);
                        if (list != null) ed.cardDataList.addAll(list);
                    }
                }
            }
        } else {
            String[] values = content.split(Constant.SEPERATOR_DIFF_ARRAY);
            r.error = values[0];
        }
        return r;
    }
}
