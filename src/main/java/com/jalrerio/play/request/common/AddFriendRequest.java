/*
 * Packs a friend request as ADD_FRIEND_BLOG, the N4 separator, the player id and a 1/0 flag.
 */
package com.jalrerio.play.request.common;

import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class AddFriendRequest implements IRequest {

    private long playerId;

    /**
     * Sent as 1 when true and 0 when false, so player 42 with the flag set gives ADD_FRIEND_BLOG,
     * N4, 42, element, 1.
     */
    private boolean isFriend;

    public AddFriendRequest(long playerId, boolean isFriend) {
        this.playerId = playerId;
        this.isFriend = isFriend;
    }

    @Override
    public ValueObject pack() {
        StringBuilder builder = new StringBuilder();
        builder.append(Constant.ADD_FRIEND_BLOG).append(Constant.SEPERATOR_N4);
        builder.append(playerId).append(Constant.SEPERATOR_ELEMENT).append(isFriend ? 1 : 0);
        return new ValueObject(builder.toString());
    }
}
