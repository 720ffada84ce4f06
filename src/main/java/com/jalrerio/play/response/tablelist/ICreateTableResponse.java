/*
 * Parses a table-creation reply into table settings and a one-entry player list holding a new
 * Player built from Tracker's self and marked as master. Only the table id and the minimum money
 * are required. Self money, capacity and index are read when present and otherwise stay at zero.
 */
package com.jalrerio.play.response.tablelist;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class ICreateTableResponse extends IResponse {
    public long minMoney;
    public long selfMoney;
    public int capacity;
    public int index;
    public long tableId;
    public int nameId;
    public Array<Player> playerList;

    @Override
    public IResponse parse(String messageId, boolean statusCode, String content) {
        ICreateTableResponse response = new ICreateTableResponse();
        response.messageId = messageId;
        response.statusCode = statusCode;
        if (statusCode) {
            String[] info = content.split(Constant.SEPERATOR_ELEMENT);
            response.tableId = Util.toLongNotNull(info[0]);
            response.minMoney = Util.toLongNotNull(info[1]);
            if (info.length > 2)
                response.selfMoney = Util.toLongNotNull(info[2]);
            if (info.length > 3)
                response.capacity = Util.toIntegerNotNull(info[3]);
            if (info.length > 4)
                response.index = Util.toIntegerNotNull(info[4]);

            // the creator joins as table master
            response.playerList = new Array<Player>();
            Player p = new Player(Tracker.getInstance().self);
            p.isMaster = true;
            // Money comes from the reply, not from the self player; when the reply lacks field 2
            // it is 0.
            p.money = response.selfMoney;
            response.playerList.add(p);
        } else {
            // Only the first section of an error reply is kept.
            String[] values = content.split(Constant.SEPERATOR_DIFF_ARRAY);
            response.error = values[0];
        }

        return response;
    }

}
