/*
 * Builds a RECONNECTION command from name, id and passInMd5, then a second group after
 * SEPERATOR_DIFF_ARRAY holding a fixed "1", a fixed "7" and the version code.
 */
package com.jalrerio.play.request.userhome;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class HomeReconnectionRequest implements IRequest {

    private long id;

    private String name;

    private String passInMd5;

    public HomeReconnectionRequest(long id, String name, String passInMd5) {
        this.name = name;
        this.id = id;
        this.passInMd5 = passInMd5;
    }

    @Override
    public ValueObject pack() {
        // Unlike the table-list variant, the first field here is "1" and no zone id is sent.
        // passInMd5 is sent as given, with no hashing in this class.
        return new ValueObject(Constant.RECONNECTION
                + Constant.SEPERATOR_N4
                + "1"
                + Constant.SEPERATOR_ELEMENT + name + Constant.SEPERATOR_ELEMENT + id
                + Constant.SEPERATOR_ELEMENT + passInMd5 + Constant.SEPERATOR_DIFF_ARRAY + "1"
                + Constant.SEPERATOR_ELEMENT + "7"
                + Constant.SEPERATOR_ELEMENT + ConfigManager.getInstance().getCoreData().versionCode);
    }

}
