/*
 * Reuses the shared table-creation parse from ICreateTableResponse, then adds to it: on failure
 * the text before the first DIFF_ARRAY separator becomes the error, and on success the first
 * listed player receives a BaCayPlayerExtra.
 */
package com.jalrerio.play.response.bacay;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.response.tablelist.ICreateTableResponse;
import com.jalrerio.play.screen.bacay.BaCayPlayerExtra;
import com.jalrerio.play.util.Constant;

public class CreateTableResponse extends ICreateTableResponse {

    @Override
    public IResponse parse(String messageId, boolean status, String data) {
        ICreateTableResponse response = ((ICreateTableResponse) super.parse(messageId, status, data));
        if (!status) {
            response.error = data.split(Constant.SEPERATOR_DIFF_ARRAY)[0];
        } else {
            response.playerList.first().setExtras(new BaCayPlayerExtra());
        }
        return response;
    }
}
