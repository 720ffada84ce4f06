/*
 * Holds the cards of one chi with their hand type; the type defaults to HIGH_CARD and the list
 * starts null.
 */
package com.jalrerio.play.screen.maubinh;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;

public class ChiData {
	public Array<Card> list;
	public Chi type = Chi.HIGH_CARD;
	
}
