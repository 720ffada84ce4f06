/*
 * Packs a new-table request as MATCH_NEW and N4, followed by six element-separated fields: two
 * fixed zeros, money, table name, capacity and level id.
 */
package com.jalrerio.play.request.common;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class CreateGameRequest implements IRequest {

    private int tableName;

    private long money;

    private int capacity;

    private int levelId;

    public CreateGameRequest(int tableName, long money, int capacity, int levelId) {
        this.tableName = tableName;
        this.money = money;
        this.capacity = capacity;
        this.levelId = levelId;
    }

    @Override
    public ValueObject pack() {
        StringBuilder builder = new StringBuilder();
        builder.append(Constant.MATCH_NEW).append(Constant.SEPERATOR_N4);
        // The two leading fields are always 0. Money 1000, table name 5, capacity 4 and level 2
        // give 0, 0, 1000, 5, 4, 2, with money ahead of the table name, unlike the constructor's
        // order.
        builder.append(0).append(Constant.SEPERATOR_ELEMENT).append(0).append(Constant.SEPERATOR_ELEMENT);
        builder.append(money).append(Constant.SEPERATOR_ELEMENT).append(tableName).append(Constant.SEPERATOR_ELEMENT);
        builder.append(capacity).append(Constant.SEPERATOR_ELEMENT);
        builder.append(levelId);
        return new ValueObject(builder.toString());
    }
}
