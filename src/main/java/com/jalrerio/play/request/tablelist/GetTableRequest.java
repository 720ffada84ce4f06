/*
 * Packs a room id as the single field of a GET_TABLES command, written in decimal right after
 * SEPERATOR_N4, with no trailing separator.
 */
package com.jalrerio.play.request.tablelist;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class GetTableRequest implements IRequest {

    private int mRoomId;

    public GetTableRequest(int roomId) {
        mRoomId = roomId;
    }

    @Override
    public ValueObject pack() {
        return new ValueObject(Constant.GET_TABLES + Constant.SEPERATOR_N4 + mRoomId);
    }
}
