/*
 * Turns the content of a player-joined message into a new response holding one Player in the WAIT
 * state.
 */
package com.jalrerio.play.base.response;

import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class IPlayerJoinedResponse extends IResponse {
	public Player player;

	@Override
	public IResponse parse(String messageId, boolean statusCode, String content) {
		IPlayerJoinedResponse ret = new IPlayerJoinedResponse();
		ret.messageId = messageId;
		ret.statusCode = statusCode;
		ret.player = new Player();

		// Only the first array entry is read; its fields give id at index 0, name at 1 and money
		// at 3, with index 2 skipped, so fewer than four fields throws an
		// ArrayIndexOutOfBoundsException.
		String[] playerArr = content.split(Constant.SEPERATOR_ARRAY);
		String[] playerProperties = playerArr[0].split(Constant.SEPERATOR_ELEMENT);

		ret.player.id = Util.toLongNotNull(playerProperties[0]);
		ret.player.name = playerProperties[1];
		ret.player.money = Util.toLongNotNull(playerProperties[3]);
		ret.player.state = Player.State.WAIT;

		return ret;
	}
}
