/*
 * Wraps one libGDX Array of ValueObject messages; the constructor keeps the array it is given and
 * getValueArray returns that same array.
 */
package com.jalrerio.play.socket.data;

import com.badlogic.gdx.utils.Array;

/**
 * A batch of received messages, handed to SocketController in one NetworkEvent.
 */
public class JsonObject {

    private Array<ValueObject> valueArray;

    public JsonObject(Array<ValueObject> valueArray) {
        this.valueArray = valueArray;
    }

    public Array<ValueObject> getValueArray() {
        return valueArray;
    }
}
