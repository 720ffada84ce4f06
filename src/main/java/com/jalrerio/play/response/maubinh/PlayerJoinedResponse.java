/*
 * Reuses the shared player-joined parsing, then attaches a new MBPlayerExtra to the joined player
 * so it carries the same extra type as players built by the other parsers here.
 */
package com.jalrerio.play.response.maubinh;

import com.jalrerio.play.base.response.IPlayerJoinedResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.maubinh.MBPlayerExtra;

public class PlayerJoinedResponse extends IPlayerJoinedResponse {
    
    @Override
    public IResponse parse(String msgId, boolean status, String content) {
        IPlayerJoinedResponse r = (IPlayerJoinedResponse) super.parse(msgId, status, content);
        r.player.setExtras(new MBPlayerExtra());
        return r;
    }

}
