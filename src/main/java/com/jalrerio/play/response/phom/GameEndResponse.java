/*
 * Parses the end-of-game reply into a new GameEndResponse. The data has a header section and a
 * player section; they are split apart first, then each is split into elements or player records.
 * Each record becomes a Player that carries a PhomPlayerExtra holding points and cards on hand.
 */
package com.jalrerio.play.response.phom;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IGameEndResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.screen.phom.PhomCard;
import com.jalrerio.play.screen.phom.PhomPlayerExtra;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class GameEndResponse extends IGameEndResponse{
	public boolean isDutyComplete;
	public int uType;
	public long winPlayerId;

	@Override
	public IResponse parse(String mId, boolean status, String data) {

		GameEndResponse sr = new GameEndResponse();
		sr.messageId = mId;
		sr.statusCode = status;
		if(status){
			final String[] value = data.split(Constant.SEPERATOR_DIFF_ARRAY);
			final String[] gameInfo = value[0].split(Constant.SEPERATOR_ELEMENT);
			sr.winPlayerId = Util.toLongNotNull(gameInfo[0]);
			sr.uType = Util.toIntegerNotNull(gameInfo[1]);			
			sr.newMasterId = Util.toLongNotNull(gameInfo[2]);
			// The fourth header element is optional. When present, isDutyComplete is true only if
			// that player id equals winPlayerId, so 42 and 42 gives true; when absent, it stays
			// false.
			if(gameInfo.length > 3){
				long longDutyPlayerId = Util.toLongNotNull(gameInfo[3]);
				sr.isDutyComplete = longDutyPlayerId == sr.winPlayerId;
			}
			final String[] playerList = value[1].split(Constant.SEPERATOR_ARRAY);
			sr.playerList = new Array<Player>();
			for(String ps : playerList){
				final String[] p = ps.split(Constant.SEPERATOR_ELEMENT);
				// Player record order is id, point, cards on hand, result money, money, bankrupt
				// flag and out flag.
				final Player player = new Player();
				final PhomPlayerExtra extra = new PhomPlayerExtra();
				player.setExtras(extra);
				player.id = Util.toLongNotNull(p[0]);
				player.resultMoney = Util.toLongNotNull(p[3]);
				player.money = Util.toLongNotNull(p[4]);
				extra.cardOnHandList = Util.parseCard(p[2], PhomCard.class);
				player.isBankrupt = "1".equalsIgnoreCase(p[5]);
				player.isOut = "1".equalsIgnoreCase(p[6]);
				extra.point = Util.toIntegerNotNull(p[1]);
				sr.playerList.add(player);
			}
		}
		return sr;
	}

}
