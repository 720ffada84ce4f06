/*
 * Builds a RECONNECTION command carrying the account name, id, hashed password and zone, then a
 * second group holding fixed values and the configured version code.
 */
package com.jalrerio.play.request.tablelist;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class TableListReconnectionRequest implements IRequest {

    private long id;

    private String name;

    private String passInMd5;

    private int zoneId;

    public TableListReconnectionRequest(long id, String name, String passInMd5, int zoneId) {
        this.name = name;
        this.passInMd5 = passInMd5;
        this.id = id;
        this.zoneId = zoneId;
    }

    @Override
    public ValueObject pack() {
        // "2" and "1" are joined with no separator, so the first field is "21". The constructor
        // takes id before name, but the packed order is name then id. versionCode is read from
        // ConfigManager when pack runs, not at construction.
        return new ValueObject(Constant.RECONNECTION
                + Constant.SEPERATOR_N4
                + "2"
                + "1"
                + Constant.SEPERATOR_ELEMENT + name + Constant.SEPERATOR_ELEMENT + id
                + Constant.SEPERATOR_ELEMENT + passInMd5 + Constant.SEPERATOR_ELEMENT + zoneId
                + Constant.SEPERATOR_DIFF_ARRAY + "1" + Constant.SEPERATOR_ELEMENT + "7"
                + Constant.SEPERATOR_ELEMENT + ConfigManager.getInstance().getCoreData().versionCode);
    }

}
