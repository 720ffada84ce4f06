/*
 * Parses the end-of-game message into a GameEndResponse. The first section carries the new master
 * id and the second is a list of per-player result records. Each record becomes a Player with an
 * MBPlayerExtra that holds the chi total, sap count, case type and cards. Players are added in the
 * order the server sent them.
 */
package com.jalrerio.play.response.maubinh;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IGameEndResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.maubinh.MBPlayerExtra;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class GameEndResponse extends IGameEndResponse {
    
    
    @Override
    public IResponse parse(String msgId, boolean status, String content) {
        GameEndResponse r = new GameEndResponse();
        r.messageId = msgId;
        r.statusCode = status;
        if (r.statusCode) {
            String[] value = content.split(Constant.SEPERATOR_DIFF_ARRAY);
            // Only the first field of the header section becomes newMasterId; any further header
            // fields are ignored.
            r.newMasterId = Util.toLongNotNull(value[0].split(Constant.SEPERATOR_ELEMENT)[0]);
            String[] playerRaws = value[1].split(Constant.SEPERATOR_ARRAY);
            r.playerList = new Array<Player>();
            for (String s : playerRaws) {
                // Each record needs at least nine fields in fixed positions: id, money, chi total,
                // result money, bankrupt flag, out flag, sap count, case type and cards.
                String[] playerResult = s.split(Constant.SEPERATOR_ELEMENT);
                Player player = new Player();
                MBPlayerExtra extras = new MBPlayerExtra();
                player.setExtras(extras);
                player.id = Util.toLongNotNull(playerResult[0]);
                player.money = Util.toLongNotNull(playerResult[1]);
                extras.chiTotalCount = Util.toIntegerNotNull(playerResult[2]);
                player.resultMoney = Util.toLongNotNull(playerResult[3]);
                // A flag is true only when the field is exactly "1"; "0", an empty field or any
                // other text gives false.
                player.isBankrupt = "1".equalsIgnoreCase(playerResult[4]);
                player.isOut = "1".equalsIgnoreCase(playerResult[5]);
                extras.sapHamCount = Util.toIntegerNotNull(playerResult[6]);
                extras.caseType = Util.toIntegerNotNull(playerResult[7]);
                // A case type of -1 marks the hand as binh lung; for example, caseType 3 gives
                // false.
                extras.isBinhLung = (extras.caseType == -1);
                extras.cardDataList = Util.parseCard(playerResult[8]);
                r.playerList.add(player);
            }
        } else {
            String[] values = content.split(Constant.SEPERATOR_ELEMENT);
            r.error = values[0];
        }
        return r;
    }
}
