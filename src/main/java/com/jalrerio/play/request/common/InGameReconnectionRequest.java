/*
 * Packs a reconnection message from the player's name and id, the table, zone and room ids, and
 * the app version code read from configuration.
 */
package com.jalrerio.play.request.common;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class InGameReconnectionRequest implements IRequest {

    private int zoneId;

    private int roomId;

    private long tableId;

    private long selfId;

    private String selfName;

    public InGameReconnectionRequest(int zoneId, int roomId, long tableId, long selfId, String selfName) {
        this.zoneId = zoneId;
        this.roomId = roomId;
        this.tableId = tableId;
        this.selfId = selfId;
        this.selfName = selfName;
    }

    @Override
    public ValueObject pack() {
        StringBuilder builder = new StringBuilder();
        // The literal "4" opens the body, followed by name, self id, table id, zone id and room
        // id; this order differs from the constructor's parameter order.
        builder.append(Constant.RECONNECTION).append(Constant.SEPERATOR_N4);
        builder.append("4");
        builder.append(Constant.SEPERATOR_ELEMENT);
        builder.append(selfName).append(Constant.SEPERATOR_ELEMENT);
        builder.append(selfId).append(Constant.SEPERATOR_ELEMENT);
        builder.append(tableId).append(Constant.SEPERATOR_ELEMENT);
        builder.append(zoneId).append(Constant.SEPERATOR_ELEMENT);
        // The room id is closed by SEPERATOR_DIFF_ARRAY rather than the element separator, which
        // starts a second group made of the literals "1" and "7" and the version code.
        builder.append(roomId).append(Constant.SEPERATOR_DIFF_ARRAY).append("1");
        builder.append(Constant.SEPERATOR_ELEMENT).append("7")
                .append(Constant.SEPERATOR_ELEMENT)
                .append(ConfigManager.getInstance().getCoreData().versionCode);
        return new ValueObject(builder.toString());
    }

}
