/*
 * Builds a MATCH_NEW command from a table index, a room id, a minimum money amount and an optional
 * taken amount; the two shorter constructors fix index and room at 0.
 */
package com.jalrerio.play.request.tablelist;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class CreateTableRequest implements IRequest {

    private int mTableIndex = 0;

    private int mRoomId = 0;

    private long mMinMoney;

    /**
     * Set only by the (minMoney, takenMoney) constructor; otherwise it stays 0, which leaves it
     * out of the packed string.
     */
    private long takenMoney;

    public CreateTableRequest(int tableIndex, int roomId, long minMoney) {
        mTableIndex = tableIndex;
        mRoomId = roomId;
        mMinMoney = minMoney;
    }

    public CreateTableRequest(long minMoney) {
        mTableIndex = 0;
        mRoomId = 0;
        mMinMoney = minMoney;
    }

    public CreateTableRequest(long minMoney, long takenMoney) {
        mTableIndex = 0;
        mRoomId = 0;
        mMinMoney = minMoney;
        this.takenMoney = takenMoney;
    }

    @Override
    public ValueObject pack() {
        StringBuilder sb = new StringBuilder();
        sb.append(Constant.MATCH_NEW);
        sb.append(Constant.SEPERATOR_N4);
        sb.append(mTableIndex);
        sb.append(Constant.SEPERATOR_ELEMENT);
        sb.append(mRoomId);
        sb.append(Constant.SEPERATOR_ELEMENT);
        sb.append(mMinMoney);

        // Only a positive value adds a fourth field, so (1000, 5000) packs as MATCH_NEW, N4, 0,
        // ELEMENT, 0, ELEMENT, 1000, ELEMENT, 5000, while 0 or a negative value sends three
        // fields.
        if (takenMoney > 0) {
            sb.append(Constant.SEPERATOR_ELEMENT);
            sb.append(takenMoney);
        }
        return new ValueObject(sb.toString());
    }
}
