/*
 * Parses a cash update for the local player. Besides filling a new Player, it writes money, exp,
 * name and the active flag into Tracker's self object, so each successful parse changes shared
 * state. On failure nothing is touched and no error is set.
 */
package com.jalrerio.play.response.common;

import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class UpdateCashResponse extends IResponse {

	public Player player;
	
	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		UpdateCashResponse response = new UpdateCashResponse();
		response.messageId = msgId;
		response.statusCode = status;
		if(status) {
			response.player = new Player();
			// Only the first array entry is read; any further entries are ignored.
			String[] joinedPlayers 	= content.split(Constant.SEPERATOR_ARRAY);
			String[] playerParams = joinedPlayers[0].split(Constant.SEPERATOR_ELEMENT);
			response.player.id = Util.toLongNotNull(playerParams[0]);
			response.player.name = playerParams[1];
			response.player.money = Util.toLongNotNull(playerParams[2]);
			// Money is parsed again from the same element for the tracker, so both copies hold the
			// same value.
			Tracker.getInstance().self.setMoney(Util.toLongNotNull(playerParams[2]));
			response.player.exp = Util.toLongNotNull(playerParams[3]);
			Tracker.getInstance().self.setExp(response.player.exp);
			Tracker.getInstance().self.setName(response.player.name);
			// If element 4 is missing, the catch keeps the earlier tracker updates and leaves
			// isActive unchanged; the response's own Player never gets this flag.
			try {
				Tracker.getInstance().self.isActive = playerParams[4].equals("1") ? true : false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return response;
	}

	
}
