/*
 * Turns a successful top-list reply into TopData entries, each with an integer id and a name, and
 * keeps the raw message as the error otherwise. Like the other parsers here, it returns a new
 * instance and leaves the receiver unchanged.
 */
package com.jalrerio.play.response.leaderboard;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.leaderboard.datamodel.TopData;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class GetTopListResponse extends IResponse {

    @Override
    public IResponse parse(String msgId, boolean statusCode, String msg) {
        GetTopListResponse response = new GetTopListResponse();
        response.messageId = msgId;
        response.statusCode = statusCode;
        if (response.statusCode) {
            response.topList = new Array<TopData>();
            String[] values = msg.split(Constant.SEPERATOR_ARRAY);
            String[] array;
            for (String v : values) {
                array = v.split(Constant.SEPERATOR_ELEMENT);
                TopData data = new TopData();
                // The entry is added before its fields are set; this works because the array holds
                // the same object that the next lines fill.
                response.topList.add(data);
                data.id = Util.toIntegerNotNull(array[0]);
                data.name = array[1];
            }
        } else {
            response.error = msg;
        }
        return response;
    }

    public Array<TopData> topList;
}
