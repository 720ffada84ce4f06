/*
 * Abstract result of reconnecting to a table, like the join response but with capacity and the
 * current player's id.
 */
package com.jalrerio.play.base.response;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Player;

public abstract class IReconnectionResponse extends IResponse {

	public Array<Player> playerList;

	public long tableId;
	public long minMoney;
	public int capacity;
	public boolean isPlaying;
	public int index;

	public long currPlayerId;
}
