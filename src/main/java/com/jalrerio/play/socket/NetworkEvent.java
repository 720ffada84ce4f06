/*
 * Carries one socket event to SocketController.receiveEvent: either a status action with no data,
 * or a MESSAGE action wrapping a JsonObject of raw server messages.
 */
package com.jalrerio.play.socket;

import com.jalrerio.play.socket.data.JsonObject;

public class NetworkEvent {

    private Action action;
    private JsonObject data;

    public enum Action {
        OFFLINE, CONNECTING, CONNECTED, DISCONNECTED,
        NOT_FEEDBACK, FEEDBACK_ERROR, RECONNECTING, RECONNECTED, SERVER_MAINTAIN,ERROR, SOCKET_NOT_CREATE,
        MESSAGE
    }

    /**
     * Status events carry no payload, so getData returns null for them.
     */
    public NetworkEvent(Action action) {
        this.action = action;
        this.data = null;
    }

    public NetworkEvent(JsonObject obj) {
        action = Action.MESSAGE;
        data = obj;
    }

    public Action getAction() {
        return action;
    }

    public JsonObject getData() {
        return data;
    }
}
