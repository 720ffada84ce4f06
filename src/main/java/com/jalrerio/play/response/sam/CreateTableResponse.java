/*
 * Reuses the shared table-creation parsing and, on success, attaches a fresh SamPlayerExtra to the
 * first player, which the parent builds from the local self player as master.
 */
package com.jalrerio.play.response.sam;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.response.tablelist.ICreateTableResponse;
import com.jalrerio.play.screen.sam.SamPlayerExtra;

public class CreateTableResponse extends ICreateTableResponse {

    @Override
    public IResponse parse(String messageId, boolean statusCode, String content) {
        ICreateTableResponse result = (ICreateTableResponse) super.parse(messageId, statusCode, content);
        if (statusCode) {
            result.playerList.first().setExtras(new SamPlayerExtra());
        }
        return result;
    }
}
