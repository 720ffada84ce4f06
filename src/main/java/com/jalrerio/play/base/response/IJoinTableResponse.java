/*
 * Abstract result of joining a table: seated players plus table id, name id, minimum money,
 * capacity, playing flag and index.
 */
package com.jalrerio.play.base.response;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Player;

public abstract class IJoinTableResponse extends IResponse {

	public Array<Player> playerList;

	public long tableId;
	public int nameId;
	public long minMoney;
	public int maxCapacity;
	public boolean isPlaying;
	public int index;
}
