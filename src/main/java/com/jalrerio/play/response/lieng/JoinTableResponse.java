/*
 * Parses a join-table reply into table info, the seated players and, while a round is in progress,
 * one PlayerInfoL per player with its bet and point. Sections are split by the different-array
 * separator: 0 is table info, 1 is players and 3 is master info; section 2 is not read. A new
 * instance is returned. On failure, the error is the text before the first different-array
 * separator.
 */
package com.jalrerio.play.response.lieng;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IJoinTableResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.lieng.LiengPlayerExtra;
import com.jalrerio.play.screen.lieng.base.PlayerInfoL;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class JoinTableResponse extends IJoinTableResponse {

	@Override
	public IResponse parse(String msgId, boolean statusCode, String msg) {
        // countJ counts playing entries and is the next free slot in jList.
        int countJ = 0;
        JoinTableResponse response = new JoinTableResponse();
		response.joinList = new Array<PlayerInfoL>();
		response.messageId = msgId;
		response.statusCode = statusCode;
		if (response.statusCode) {
			String[] array = msg.split(Constant.SEPERATOR_DIFF_ARRAY);
			String[] gameInfo = array[0].split(Constant.SEPERATOR_ELEMENT);
			response.tableId = Util.toLongNotNull(gameInfo[0]);
			response.minMoney = Util.toLongNotNull(gameInfo[1]);
			response.isPlaying = "1".equalsIgnoreCase(gameInfo[2]);
			// maxCapacity, nameId and index are optional trailing fields, read only when present
			// and otherwise left at their defaults.
			if (gameInfo.length > 3) {
				response.maxCapacity = Util.toIntegerNotNull(gameInfo[3]);
			}
			if (gameInfo.length > 4) {
				response.nameId = Util.toIntegerNotNull(gameInfo[4]);
			}
			if (gameInfo.length > 5) {
				response.index = Util.toIntegerNotNull(gameInfo[5]);
			}

			String[] playerList = array[1].split(Constant.SEPERATOR_ARRAY);
			// One playing entry at most per listed player; joinList holds the same objects.
			PlayerInfoL[] jList = new PlayerInfoL[playerList.length];
			response.playerList = new Array<Player>();

			for (int i = 0; i < playerList.length; i++) {
				String[] playerInfo = playerList[i].split(Constant.SEPERATOR_ELEMENT);
				Player player = new Player();
				player.id = Util.toLongNotNull(playerInfo[0]);
				player.name = playerInfo[1];
				// Field 2 is skipped, and money comes from field 3.
				player.money = Util.toLongNotNull(playerInfo[3]);

				boolean isObsever = "1".equalsIgnoreCase(playerInfo[5]);
				// Observers and the local player always start in WAIT. Other players get PLAY only
				// while the table is playing; otherwise their state is left as Player sets it.
				if (isObsever || (player.id == Tracker.getInstance().self.id)) {
					player.state = Player.State.WAIT;
				} else {
					if (response.isPlaying) {
						player.state = Player.State.PLAY;
					}
				}

                // While playing, every record, observers included, supplies point at field 7 and
                // bet at field 8. With three records, jList is filled at slots 0, 1 and 2.
                if(response.isPlaying){
                    int point = Util.toIntegerNotNull(playerInfo[7]);
                    long bet = Util.toLongNotNull(playerInfo[8]);
                    jList[countJ] = new PlayerInfoL(player.id, bet, point);
                    response.joinList.add(jList[countJ]);
                    countJ++;
                }
				// Everyone starts as non-master, and the master section below marks at most one
				// player.
				player.isMaster = false;
				LiengPlayerExtra playerExtras = new LiengPlayerExtra();
				player.setExtras(playerExtras);
				response.playerList.add(player);
			}

            // Without a fourth section, no player is marked master.
            if (array.length > 3) {
                String[] masterInfo = array[3].split(Constant.SEPERATOR_ELEMENT);
                long masterId = Util.toLongNotNull(masterInfo[0]);
                SmartLogger.getInstance().info(this, "Master id: " + masterId);
                for (Player player : response.playerList) {
                    if (player.id == masterId) {
                        player.isMaster = true;
                        break;
                    }
                }
            }

		} else {
			String[] array = msg.split(Constant.SEPERATOR_DIFF_ARRAY);
			response.error = array[0];
		}
		return response;
	}

    /**
     * joinList is created before the status check, so it is non-null but empty when the table is
     * not playing or the reply failed.
     */
    public Array<PlayerInfoL> joinList;
}
