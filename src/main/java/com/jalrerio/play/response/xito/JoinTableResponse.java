/*
 * Parses a join-table reply into table settings, heaps, a player list and a join list of bet
 * entries. The first section carries table id, minimum money, the playing flag and optional
 * capacity, name id, index and heap list; the second holds player records; a fourth section, when
 * present, names the master. Every player gets a fresh XitoPlayerExtra, and isMaster is cleared
 * before the master is chosen.
 */
package com.jalrerio.play.response.xito;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IJoinTableResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.lieng.base.PlayerInfoL;
import com.jalrerio.play.screen.xito.XitoPlayerExtra;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class JoinTableResponse extends IJoinTableResponse {
	// gameinfo \n listplayer \n spec_list \n masterid
	public Array<PlayerInfoL> joinList;
	public Array<PlayerInfoL> heaplist;

	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		// Holds at most nine join entries, with k as the next free slot, so more than nine
		// qualifying players throw ArrayIndexOutOfBoundsException.
		PlayerInfoL joinEntries[] = new PlayerInfoL[9];
		int k = 0;

		JoinTableResponse r = new JoinTableResponse();
		r.joinList = new Array<PlayerInfoL>();
		r.messageId = msgId;
		r.statusCode = status;
		if (status) {
			r.heaplist = new Array<PlayerInfoL>();
			String[] values = content.split(Constant.SEPERATOR_DIFF_ARRAY);
			String[] gameInfo = values[0].split(Constant.SEPERATOR_ELEMENT);
			r.tableId = Util.toLongNotNull(gameInfo[0]);
			r.minMoney = Util.toLongNotNull(gameInfo[1]);
			r.isPlaying = "1".equalsIgnoreCase(gameInfo[2]);
			if (gameInfo.length > 3) {
				r.maxCapacity = Util.toIntegerNotNull(gameInfo[3]);
			}

			if (gameInfo.length > 4) {
				r.nameId = Util.toIntegerNotNull(gameInfo[4]);
			}
			if (gameInfo.length > 5) {
				r.index = Util.toIntegerNotNull(gameInfo[5]);
			}

			// Element 6 is not read; the heap list comes from element 7.
			if (gameInfo.length > 7) {
				String[] listT = gameInfo[7].split("#");
				for (String sT : listT) {
					PlayerInfoL heap = new PlayerInfoL(1,
							Long.parseLong(sT), -3);
					r.heaplist.add(heap);
				}
			}

			String[] list = values[1].split(Constant.SEPERATOR_ARRAY);
			r.playerList = new Array<Player>();
			for (int i = 0; i < list.length; i++) {
				String[] playerParam = list[i]
						.split(Constant.SEPERATOR_ELEMENT);
				Player player = new Player();
				player.id = Util.toLongNotNull(playerParam[0]);
				player.name = playerParam[1];
				player.money = Util.toLongNotNull(playerParam[3]);
				boolean isObsever = "1".equalsIgnoreCase(playerParam[5]);
				// Observers and this client's own player wait, others play only while the table is
				// playing, and otherwise state keeps its default.
				if (isObsever || player.id == Tracker.getInstance().self.id) {
					player.state = Player.State.WAIT;
				} else if (r.isPlaying) {
					player.state = Player.State.PLAY;
				}
				XitoPlayerExtra extra = new XitoPlayerExtra();
				player.setExtras(extra);
				if (r.isPlaying) {
					// Point, bet and cards come from fields 7 to 9, read only for players in PLAY
					// whose record has ten or more fields.
					if (playerParam.length >= 10) {
						if (player.state == Player.State.PLAY) {
							int point = Util.toIntegerNotNull(playerParam[7]);
							long bet = Util.toLongNotNull(playerParam[8]);

							joinEntries[k] = new PlayerInfoL(player.id, bet, point);
							r.joinList.add(joinEntries[k]);
							k++;
							if (playerParam[9] != null) {
								extra.cardDataList = Util
										.parseCard(playerParam[9]);

							}
						}
					}
				}
				player.isMaster = false;
				r.playerList.add(player);

			}

			// The master id is the first element of the fourth section, and if no player matches
			// it, nobody is master.
			if (values.length > 3) {
				long masterId = Util.toLongNotNull(values[3]
						.split(Constant.SEPERATOR_ELEMENT)[0]);
				SmartLogger.getInstance().info(this, "Master id: " + masterId);
				for (Player player : r.playerList) {
					if (player.id == masterId) {
						player.isMaster = true;
						break;
					}
				}
			} else {
				// Without a fourth section the first listed player becomes master.
				r.playerList.first().isMaster = true;
			}
		} else {
			// Only the first section of the failure content is kept as error.
			r.error = content.split(Constant.SEPERATOR_DIFF_ARRAY)[0];
		}
		return r;
	}
}
