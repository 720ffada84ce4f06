/*
 * Parses a ranking reply with two sections. The first section describes the requesting user: type,
 * ranking, name and rank data. The second is a flat run of players, three fields each. Unlike the
 * other leaderboard parsers, it fills and returns the receiver itself. Each player is stored
 * twice: as raw TopPlayerData in list and as display text in topUsers.
 */
package com.jalrerio.play.response.leaderboard;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.leaderboard.datamodel.TopPlayerData;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class TopExpestResponse extends IResponse {
	@Override
	public IResponse parse(String msgId, boolean statusCode, String msg) {
		topUsers = new Array<TopUserData>();
		list = new Array<TopPlayerData>();
		this.messageId = msgId;
		this.statusCode = statusCode;
		if (statusCode) {
			String[] ar = msg.split(Constant.SEPERATOR_ARRAY);
			String infoS[] = ar[0].split(Constant.SEPERATOR_ELEMENT);
			this.type = infoS[0];
			this.ranking = infoS[1];
			this.userName = infoS[2];
			this.rankData = infoS[3];
			try {
				infoS = ar[1].split(Constant.SEPERATOR_ELEMENT);
				// The index steps by 3, so fields a,b,c,d,e,f give rank 1 from indices 0 to 2 and
				// rank 2 from indices 3 to 5.
				for (int i = 0; i < infoS.length; i += 3) {
					TopPlayerData player = new TopPlayerData();
					player.rank = i / 3 + 1;
					player.playerId = Util.toLongNotNull(infoS[i]);
					player.playerName = infoS[i + 1];
					player.asset = infoS[i + 2];
					list.add(player);
					// When type is "1", the asset and rankData are shortened with
					// Util.formShortMoney for display. Any other type keeps them as raw text. list
					// always keeps the raw asset.
					if (!this.type.equalsIgnoreCase("1")) {
						topUsers.add(new TopUserData((i / 3 + 1) + "", infoS[i + 0], infoS[i + 1], infoS[i + 2]));
					} else {
						topUsers.add(new TopUserData((i / 3 + 1) + "", infoS[i + 0], infoS[i + 1],
								Util.formShortMoney(Long.valueOf(infoS[i + 2]), false)));
						try {
							this.rankData = Util.formShortMoney(Long.valueOf(this.rankData), false);
						} catch (Exception e) {
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			this.error = msg;
		}

		return this;
	}

	public String userName;
	public Array<TopPlayerData> list;
	/** tien,exp/ tuong ung 1,2 */
	public String type;
	public Array<TopUserData> topUsers = new Array<TopUserData>();
	public String rankData;
	public String ranking;

}
