/*
 * Parses an end-of-game reply in two sections. The first gives the new master id and a #-separated
 * heap list; the second holds one record per player with result money, money, out and bankrupt
 * flags, followed by optional fields for this client's money, heap ownership, and cards with
 * points. Each player gets a fresh XitoPlayerExtra.
 */
package com.jalrerio.play.response.xito;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IGameEndResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.lieng.base.PlayerInfoL;
import com.jalrerio.play.screen.xito.XitoPlayerExtra;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class GameEndResponse extends IGameEndResponse {
	public long lastatk;
	public long lastdef;
	public int lastact;
	public long lastid;
	public long lastsum;
	public Array<PlayerInfoL> heaplist;
	public long myMoney;

	@Override
	public IResponse parse(String msgId, boolean status, String content) {
		GameEndResponse result = new GameEndResponse();
		result.statusCode = status;
		result.messageId = msgId;
		// M=heap multi id| money winer#...@PlayerList
		if (status) {
			result.heaplist = new Array<PlayerInfoL>();
			String[] values = content.split(Constant.SEPERATOR_DIFF_ARRAY);

			String[] Gameinfo = values[0].split(Constant.SEPERATOR_ELEMENT);
			result.newMasterId = Util.toLongNotNull(Gameinfo[0]);
			String[] list = Gameinfo[1].split("#");
			for (String str : list) {
				PlayerInfoL heap = new PlayerInfoL(1, Long.parseLong(str), -3);
				// Heaps are dropped unless moneyatk is above zero, so the heap indexes in player
				// records point into this filtered list.
				if (heap.moneyatk > 0) {
					result.heaplist.add(heap);
				}

			}

			String[] playerinfoL = values[1].split(Constant.SEPERATOR_ARRAY);
			result.playerList = new Array<Player>();

			SmartLogger.getInstance().error(this,
					"\n\n0000000 " + values[1] + " 00000000\n\n");
			for (String s : playerinfoL) {
				Player player = new Player();

				XitoPlayerExtra extras = new XitoPlayerExtra();
				player.setExtras(extras);

				String[] playerData = s.split(Constant.SEPERATOR_ELEMENT);

				player.id = Util.toLongNotNull(playerData[0]);
				player.resultMoney = Util.toLongNotNull(playerData[1]);
				player.money = Util.toLongNotNull(playerData[2]);
				player.isOut = "1".equalsIgnoreCase(playerData[3]);
				player.isBankrupt = "1".equalsIgnoreCase(playerData[4]);
				if (playerData.length > 5) {
					// The sixth field is read into myMoney only for the record whose id matches
					// the Tracker player.
					if (player.id == Tracker.getInstance().self.id) {
						result.myMoney = Util.toLongNotNull(playerData[5]);
					}
				}
				if (playerData.length > 6) {
					// Field 6 lists the heap indexes that belong to this player, and indexes at or
					// past the list size are skipped.
					String[] strList = playerData[6].split("#");
					// The length check avoids parsing the single empty string that splitting an
					// empty field yields.
					if (playerData[6].length() > 0) {
						for (String str : strList) {
							int k = Integer.parseInt(str);
							if (k < result.heaplist.size) {
								result.heaplist.get(k).idplayerL = player.id;
							}

						}
					}
				}
				// Cards and point are read only when fields 7 and 8 both exist.
				if (playerData.length > 8 ) {
					extras.cardDataList = Util.parseCard(playerData[7]);
					extras.point = Util.toIntegerNotNull(playerData[8]);
				}
				result.playerList.add(player);
			}
		}
		return result;
	}
}
