/*
 * Parses a sort update for one player, which comes in shapes told apart by field count. Two fields
 * carry a sort-done flag, and three or more carry a binh type and optionally the arranged cards.
 */
package com.jalrerio.play.response.maubinh;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class SortResponse extends IResponse {
    public boolean isSortDone;
    public long playerId;
    public int binhType;
    public Array<Card> cardDataList;

    @Override
    public IResponse parse(String msgId, boolean status, String content) {
        SortResponse r = new SortResponse();
        r.messageId = msgId;
        r.statusCode = status;
        if (r.statusCode) {
            String[] values = content.split(Constant.SEPERATOR_ELEMENT);
            r.playerId = Util.toLongNotNull(values[0]);
            // With exactly two fields only playerId and isSortDone are set; with one field only
            // playerId is set, and binhType and cardDataList stay at their defaults.
            if (values.length == 2) {
                r.isSortDone = "1".equalsIgnoreCase(values[1]);
            } else if (values.length > 2) {
                r.binhType = Util.toIntegerNotNull(values[1]);
                // An empty card field leaves cardDataList null, so readers have to check for null.
                if (values[2] != null && values[2].length() > 0) {
                    r.cardDataList = Util.parseCard(values[2]);
                    // The log line reads cards 0 to 4, so the parsed list needs at least five
                    // cards or get throws.
                    SmartLogger.getInstance().error(this, "\n\n\n000Res" + r.cardDataList.get(0).serverValue + "|" + r.cardDataList.get(1).serverValue + "|" + r.cardDataList.get(2).serverValue
                            + "|" + r.cardDataList.get(3).serverValue + "|" + r.cardDataList.get(4).serverValue + "|00000000\n\n");
                }
            }
        } else {
            String[] values = content.split(Constant.SEPERATOR_DIFF_ARRAY);
            r.error = values[0];
        }
        return r;
    }

}
