/*
 * Pairs a list of cards with the special case it forms; the type starts as null until a case is
 * assigned.
 */
package com.jalrerio.play.screen.maubinh;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;

public class CaseData{
	public Array<Card> list = new Array<Card>();
	public SpecialCase type = null;
	
}
