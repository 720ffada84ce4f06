/*
 * Lets the shared player-joined parsing build the response, then attaches a new SamPlayerExtra to
 * its player. The extra is attached whatever the status flag is.
 */
package com.jalrerio.play.response.sam;

import com.jalrerio.play.base.response.IPlayerJoinedResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.sam.SamPlayerExtra;

public class PlayerJoinedResponse extends IPlayerJoinedResponse {
    @Override
    public IResponse parse(String messageId, boolean statusCode, String content) {
        IPlayerJoinedResponse result = (IPlayerJoinedResponse) super.parse(messageId, statusCode, content);
        result.player.setExtras(new SamPlayerExtra());
        return result;
    }
}
