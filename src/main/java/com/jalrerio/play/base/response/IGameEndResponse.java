/*
 * Response type carrying the end-of-game player list and the id of the new master.
 */
package com.jalrerio.play.base.response;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Player;

public class IGameEndResponse extends IResponse {
	public Array<Player> playerList;
	public long newMasterId;

	@Override
	public IResponse parse(String messageId, boolean statusCode, String content) {
		return null;
	}
}
