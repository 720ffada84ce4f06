/*
 * Holds one entry of the bet list: a player id, money and point, plus cards when they are known.
 */
package com.jalrerio.play.screen.lieng.base;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;

/**
 * A player's bet entry, or a side pot ("heap") entry when point is -3.
 */
public class PlayerInfoL {
	public long idplayerL;
	public long moneyatk;
	public int point;
	public Array<Card> cards;

	public PlayerInfoL(long id, long money, int point) {
		this.idplayerL = id;
		this.moneyatk = money;
		this.point = point;
	}

	/**
	 * With the three-argument constructor, cards stays null.
	 */
	public PlayerInfoL(long id, long money, int point, Array<Card> cards) {
		this(id, money, point);
		this.cards = cards;
	}
}
