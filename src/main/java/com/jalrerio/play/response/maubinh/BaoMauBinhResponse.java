/*
 * Decodes a server reply into a new BaoMauBinhResponse. On success it reads a player id and case
 * type from one element-separated record. On failure it keeps the text before the first section
 * separator as the error.
 */
package com.jalrerio.play.response.maubinh;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class BaoMauBinhResponse extends IResponse{
    public long playerId;
    public int totalChi;
    public int caseType;
    public boolean isBaoBinh;

    
    @Override
    public IResponse parse(String msgId, boolean status, String content) {
        BaoMauBinhResponse r = new BaoMauBinhResponse();
        r.messageId = msgId;
        r.statusCode = status;
        if (r.statusCode) {
            // values[0] is the player id and values[1] the case type. A record with fewer than two
            // fields makes the index throw.
            String[] values = content.split(Constant.SEPERATOR_ELEMENT);
            r.playerId = Util.toLongNotNull(values[0]);
            r.caseType = Util.toIntegerNotNull(values[1]);
        } else {
            String[] values = content.split(Constant.SEPERATOR_DIFF_ARRAY);
            r.error = values[0];
        }
        return r;
    }
    
}
