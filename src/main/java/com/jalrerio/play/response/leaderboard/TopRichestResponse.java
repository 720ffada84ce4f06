/*
 * Builds a ranked list of the richest players from a successful reply, one record per player.
 * Ranks follow record order, so the first record is rank 1. A new instance is returned.
 */
package com.jalrerio.play.response.leaderboard;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.leaderboard.datamodel.TopPlayerData;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class TopRichestResponse extends IResponse {
	@Override
	public IResponse parse(String msgId, boolean statusCode, String msg) {
		TopRichestResponse response = new TopRichestResponse();
		response.list = new Array<TopPlayerData>();
		response.messageId = msgId;
		response.statusCode = statusCode;
		if (response.statusCode) {
			String[] ar = msg.split(Constant.SEPERATOR_ARRAY);
			for (String vs : ar) {
				// Only fields 0 (id), 1 (name) and 4 (asset) are used; fields 2 and 3 are skipped.
				String[] sub = vs.split(Constant.SEPERATOR_ELEMENT);
				TopPlayerData player = new TopPlayerData();
				// Rank is the list size before adding, plus one; the third record gets rank 3.
				player.rank = response.list.size + 1;
				player.playerName = sub[1];
				player.playerId = Util.toLongNotNull(sub[0]);
				player.asset = sub[4];
				response.list.add(player);
			}
		} else {
			response.error = msg;
		}
		return response;
	}

	public Array<TopPlayerData> list;
}
