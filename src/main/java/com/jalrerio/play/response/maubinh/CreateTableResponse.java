/*
 * Builds on the shared create-table parsing: the base class builds the response and player list,
 * and on success this subclass attaches a fresh MBPlayerExtra to the first listed player.
 */
package com.jalrerio.play.response.maubinh;

import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.response.tablelist.ICreateTableResponse;
import com.jalrerio.play.screen.maubinh.MBPlayerExtra;
import com.jalrerio.play.util.Constant;

public class CreateTableResponse extends ICreateTableResponse{
    @Override
    public IResponse parse(String msgId, boolean status, String content) {
        ICreateTableResponse r = (ICreateTableResponse) super.parse(msgId, status, content);
        if (r.statusCode) {
            // Only the first listed player gets an extra here; any other entries keep whatever the
            // base parse gave them.
            r.playerList.first().setExtras(new MBPlayerExtra());
        } else {
            // On failure the error is re-read as the text before the first element separator,
            // overwriting whatever the base parse stored.
            String[] values = content.split(Constant.SEPERATOR_ELEMENT);
            r.error = values[0];
        }
        return r;
    }
}
