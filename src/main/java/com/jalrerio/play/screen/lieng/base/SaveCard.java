/*
 * Pairs a player id with the list of cards that player kept.
 */
package com.jalrerio.play.screen.lieng.base;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;

/**
 * The cards a player kept at the end of a hand.
 */
public class SaveCard {
	public long idPlayer;
	public Array<Card> listC;
}
