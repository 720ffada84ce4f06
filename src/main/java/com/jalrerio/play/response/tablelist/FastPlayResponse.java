/*
 * Builds a response carrying only the message id and status; on success the content is only
 * logged, and on failure it is logged and also kept as the error text.
 */
package com.jalrerio.play.response.tablelist;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.SmartLogger;

public class FastPlayResponse extends IResponse {
    @Override
    public IResponse parse(String messageId, boolean statusCode, String content) {
        FastPlayResponse result = new FastPlayResponse();
        result.messageId = messageId;
        result.statusCode = statusCode;
        if (statusCode) {
            SmartLogger.getInstance().error(this, "checking content fastplay: " + content);
        } else {
            SmartLogger.getInstance().error(this, "checking content fastplay1: " + content);
            result.error = content;
        }
        return result;
    }
}
