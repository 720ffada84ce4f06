/*
 * Reuses the shared player-joined parsing, then gives the joined player a fresh LiengPlayerExtra.
 * The extra is attached whether or not the status code reports success.
 */
package com.jalrerio.play.response.lieng;

import com.jalrerio.play.base.response.IPlayerJoinedResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.lieng.LiengPlayerExtra;

public class PlayerJoinedResponse extends IPlayerJoinedResponse {
	public PlayerJoinedResponse() {
		super();
	}

	@Override
	public IResponse parse(String msgId, boolean statusCode, String msg) {
		IPlayerJoinedResponse base = (IPlayerJoinedResponse) super.parse(msgId, statusCode, msg);

		LiengPlayerExtra pe = new LiengPlayerExtra();
		base.player.setExtras(pe);

		return base;
	}

}
