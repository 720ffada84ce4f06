/*
 * Builds a joined-player response with the shared parent parser, then gives the parsed player a Ba
 * Cay specific extra object.
 */
package com.jalrerio.play.response.bacay;

import com.jalrerio.play.base.response.IPlayerJoinedResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.bacay.BaCayPlayerExtra;

public class PlayerJoinedResponse extends IPlayerJoinedResponse {
    @Override
    public IResponse parse(String messageId, boolean status, String data) {
        IPlayerJoinedResponse response = ((IPlayerJoinedResponse) super.parse(messageId, status, data));
        // Each parsed player gets its own new BaCayPlayerExtra, attached after the parent parse
        // has run.
        response.player.setExtras(new BaCayPlayerExtra());
        return response;
    }
}
