/*
 * Turns a server reply into a new response object: on success the content is split into a baoSam
 * flag and a player id, otherwise the raw content is kept as the error.
 */
package com.jalrerio.play.response.sam;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class BaoSamResponse extends IResponse {
    public long beginPlayerId;
    public boolean baoSam;

    @Override
    public IResponse parse(String messageId, boolean statusCode, String content) {
        BaoSamResponse result = new BaoSamResponse();
        result.messageId = messageId;
        result.statusCode = statusCode;
        if (statusCode) {
            String[] values = content.split(Constant.SEPERATOR_ELEMENT);
            // Index 1 is read before index 0, so content with fewer than two fields throws here.
            result.beginPlayerId = Util.toLongNotNull(values[1]);
            result.baoSam = "1".equalsIgnoreCase(values[0]);
        } else {
            result.error = content;
        }
        return result;
    }
}
