/*
 * Turns a successful leaderboard-detail reply into a list of DetailTopData entries, each a player
 * id and its content text, and keeps the raw message as the error otherwise. parse fills and
 * returns a new instance, so the object it is called on acts only as a factory.
 */
package com.jalrerio.play.response.leaderboard;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.leaderboard.datamodel.DetailTopData;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class GetDetailTopResponse extends IResponse {

    @Override
    public IResponse parse(String msgId, boolean statusCode, String msg) {
        GetDetailTopResponse response = new GetDetailTopResponse();
        response.messageId = msgId;
        response.statusCode = statusCode;
        if (response.statusCode) {
            response.detailTopList = new Array<DetailTopData>();
            // Records are split by the array separator and then into fields by the element
            // separator; field 0 becomes the player id, field 1 the content, and any later fields
            // are ignored.
            String[] values = msg.split(Constant.SEPERATOR_ARRAY);
            String[] array;
            for (String v : values) {
                array = v.split(Constant.SEPERATOR_ELEMENT);
                DetailTopData data = new DetailTopData();
                data.playerId = Util.toLongNotNull(array[0]);
                data.content = array[1];
                response.detailTopList.add(data);
            }
        } else {
            response.error = msg;
        }
        return response;
    }

    public Array<DetailTopData> detailTopList;
}
