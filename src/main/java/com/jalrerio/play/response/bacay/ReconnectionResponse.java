/*
 * Rebuilds table state after a reconnect: the first DIFF_ARRAY part holds table fields in the
 * order given by the comment inside parse, and the second lists players with their state, bet and
 * cards. Each player gets a BaCayPlayerExtra before being filled, and a failed reply keeps only
 * the error text.
 */
package com.jalrerio.play.response.bacay;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IReconnectionResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.bacay.BaCayPlayerExtra;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class ReconnectionResponse extends IReconnectionResponse {

    public boolean isDealCard; // check xem ván đã deal bài chưa
    public int remainTime; // nếu đã deal bài rồi thì thời gian còn lại của phase cò là bao nhiêu

    @Override
    public IResponse parse(String messageId, boolean status, String data) {
        ReconnectionResponse response = new ReconnectionResponse();
        response.messageId = messageId;
        response.statusCode = status;
        if (status) {
            //minMoney+Constant.SEPERATOR_ELEMENT+id_TableRoom+Constant.SEPERATOR_ELEMENT+index+Constant.SEPERATOR_ELEMENT+capacity+Constant.SEPERATOR_ELEMENT+playing+Constant.SEPERATOR_ELEMENT+isDealCard+Constant.SEPERATOR_ELEMENT+remainTime+Constant.SEPERATOR_ELEMENT+masterID+Constant.SEPERATOR_DIFF_ARRAY+playerDetailStr

            String[] str = data.split(Constant.SEPERATOR_DIFF_ARRAY);
            String[] tableData = str[0].split(Constant.SEPERATOR_ELEMENT);
            // Table id is field 1 and minimum money field 0, the reverse of the join reply's
            // order.
            response.tableId = Util.toLongNotNull(tableData[1]);
            response.minMoney = Util.toLongNotNull(tableData[0]);
            response.index = Util.toIntegerNotNull(tableData[2]);
            response.capacity = Util.toIntegerNotNull(tableData[3]);
            response.isPlaying = "1".equalsIgnoreCase(tableData[4]);
            response.isDealCard = "1".equalsIgnoreCase(tableData[5]);
            response.remainTime = Util.toIntegerNotNull(tableData[6]);
            // The master id is only used to flag the matching player in the loop below.
            long tableMasterId = Util.toLongNotNull(tableData[7]);

            String[] playerStrList = str[1].split(Constant.SEPERATOR_ARRAY);
            response.playerList = new Array<>();
            for (String playerStr : playerStrList) {
                String[] playerInfo = playerStr.split(Constant.SEPERATOR_ELEMENT);
                Player player = new Player();
                BaCayPlayerExtra extra = new BaCayPlayerExtra();
                player.setExtras(extra);
                // The player is added before its fields are filled; the list holds the same
                // object, so it sees the values set afterwards.
                response.playerList.add(player);
                player.id = Util.toLongNotNull(playerInfo[0]);
                if (player.id == tableMasterId) player.isMaster = true;
                player.name = playerInfo[1];
                player.money = Util.toLongNotNull(playerInfo[2]);
                // State is PLAY only for a "1" flag and WAIT otherwise, so unlike the join reply
                // it is always set.
                player.state = "1".equalsIgnoreCase(playerInfo[3]) ? Player.State.PLAY : Player.State.WAIT;
                // Bet and cards are optional; an entry with only four fields keeps the extra's
                // default bet and cards.
                if (playerInfo.length > 4) extra.betMoney = Util.toLongNotNull(playerInfo[4]);
                if (playerInfo.length > 5) {
                    Array<Card> cardList = Util.parseCard(playerInfo[5]);
                    // Cards are appended to the extra's existing cardDataList, and a null or empty
                    // parse adds nothing.
                    if (cardList != null && cardList.size > 0) {
                        extra.cardDataList.addAll(cardList);
                    }
                }
            }
        } else {
            response.error = data.split(Constant.SEPERATOR_DIFF_ARRAY)[0];
        }
        return response;
    }
}
