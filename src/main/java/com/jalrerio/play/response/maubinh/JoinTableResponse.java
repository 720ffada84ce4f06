/*
 * Builds a JoinTableResponse from the table snapshot sent on joining. The first section holds
 * table settings, timing and the chi being fought, and the second lists the seated players. Each
 * player gets an MBPlayerExtra, and their state comes from the table's playing flag plus their own
 * ready and observer flags. Fields after position 6 in a player record are optional and read only
 * when the record is long enough.
 */
package com.jalrerio.play.response.maubinh;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IJoinTableResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.maubinh.MBPlayerExtra;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class JoinTableResponse extends IJoinTableResponse{

    /**
     * Chi index reported by the server; only 1, 2 or 3 are copied, and any other value leaves it
     * at 0.
     */
    public int fightedChiIndex;
    /**
     * Countdown derived from header field 7 by dividing by 1000 and subtracting 5.
     */
    public int remainTime;
    
    
    @Override
    public IResponse parse(String msgId, boolean status, String content) {
        JoinTableResponse r = new JoinTableResponse();
        r.statusCode = status;
        r.messageId = msgId;
        if (r.statusCode) {
            String[] value = content.split(Constant.SEPERATOR_DIFF_ARRAY);
            String[] gameInfo = value[0].split(Constant.SEPERATOR_ELEMENT);
            // Header fields by position: 0 table id, 1 minimum money, 2 playing flag, 3 capacity,
            // 5 seat index, 6 chi, 7 remaining time; field 4 is not read.
            r.tableId = Util.toLongNotNull(gameInfo[0]);
            r.minMoney = Util.toLongNotNull(gameInfo[1]);
            r.isPlaying = "1".equalsIgnoreCase(gameInfo[2]);
            r.maxCapacity = Util.toIntegerNotNull(gameInfo[3]);
            r.index = Util.toIntegerNotNull(gameInfo[5]);
            int chi = Util.toIntegerNotNull(gameInfo[6]);
            switch (chi) {
            case 1:
                r.fightedChiIndex = 1;
                break;
            case 2:
                r.fightedChiIndex = 2;
                break;
            case 3:
                r.fightedChiIndex = 3;
                break;
            }
            // Integer division then minus 5: 20500 gives 20 - 5 = 15.
            r.remainTime = (int) (Util.toLongNotNull(gameInfo[7])/1000) - 5;
            
            String[] playerStr = value[1].split(Constant.SEPERATOR_ARRAY);
            r.playerList = new Array<Player>();
            // i counts records so that the first player in the list is marked master and all later
            // ones are not.
            int i = 0;
            for (String s : playerStr) {
                String[] playerParam = s.split(Constant.SEPERATOR_ELEMENT);
                Player pd = new Player();
                r.playerList.add(pd);
                MBPlayerExtra ed = new MBPlayerExtra();
                pd.setExtras(ed);
                pd.id = Util.toLongNotNull(playerParam[0]);
                pd.name = playerParam[1];
                // Field 2 is skipped; money comes from field 3, and ready and observer flags from
                // fields 4 and 5.
                pd.money = Util.toLongNotNull(playerParam[3]);
                if (i == 0) {
                    pd.isMaster = true;
                } else {
                    pd.isMaster = false;
                }
                boolean isReady = "1".equalsIgnoreCase(playerParam[4]);
                boolean isObsever = "1".equalsIgnoreCase(playerParam[5]);
                
                // Observers and the local player (matched by Tracker's self id) start as WAIT
                // whatever the table state. Other players are PLAY while the table is playing,
                // otherwise READY or WAIT from their ready flag.
                if (isObsever || pd.id == Tracker.getInstance().self.id) {
                    pd.state = Player.State.WAIT;
                } else {
                    if (r.isPlaying) {
                        pd.state = Player.State.PLAY;
                    } else {
                        if (isReady) {
                            pd.state = Player.State.READY;
                        } else {
                            pd.state = Player.State.WAIT;
                        }
                    }
                }
                // Fields 7 to 9 (sort done, case type, cards) are each read only when the record
                // reaches that position; a case type of -1 also sets isBinhLung.
                if (playerParam.length > 7) ed.isSortDone = "1".equalsIgnoreCase(playerParam[7]);
                if (playerParam.length > 8) {
                    ed.caseType = Util.toIntegerNotNull(playerParam[8]);
                    ed.isBinhLung = (ed.caseType == -1);
                }
                if (playerParam.length > 9) {
                    Array<Card> list = Util.parseCard(playerParam[9]);
                    // Cards are appended to the extra's existing list rather than replacing it,
                    // and a null parse result adds nothing.
                    if (list != null) ed.cardDataList.addAll(list);
                }
                i++;
            }
        } else {
            String[] values = content.split(Constant.SEPERATOR_DIFF_ARRAY);
            r.error = values[0];
        }
        return r;
    }

}
