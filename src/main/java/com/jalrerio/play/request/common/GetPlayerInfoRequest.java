/*
 * Packs a player-info lookup as GET_PLAYER_INFO, the N4 separator and the player id.
 */
package com.jalrerio.play.request.common;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class GetPlayerInfoRequest implements IRequest {

    /**
     * Kept as text and appended unchanged; java.lang.StringBuilder writes a null id as the four
     * letters "null".
     */
    private String playerId;

    public GetPlayerInfoRequest(String playerId) {
        this.playerId = playerId;
    }

    @Override
    public ValueObject pack() {
        StringBuilder builder = new StringBuilder();
        builder.append(Constant.GET_PLAYER_INFO).append(Constant.SEPERATOR_N4);
        builder.append(playerId);
        return new ValueObject(builder.toString());
    }
}
