/*
 * Runs the shared player-joined parsing and then attaches a fresh XitoPlayerExtra to the parsed
 * player, so the base parse must set player for every status.
 */
package com.jalrerio.play.response.xito;

import com.jalrerio.play.base.response.IPlayerJoinedResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.xito.XitoPlayerExtra;

public class PlayerJoinedResponse extends IPlayerJoinedResponse {
	
	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		IPlayerJoinedResponse r = (IPlayerJoinedResponse) super.parse(msgId, status, content);
		r.player.setExtras(new XitoPlayerExtra());
		return r;
	}

}
