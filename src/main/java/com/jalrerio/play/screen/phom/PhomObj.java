/*
 * Pairs a list of cards with the kind of group they form.
 */
package com.jalrerio.play.screen.phom;

import java.util.ArrayList;

/**
 * One laid-down group of cards (phỏm) and its kind.
 */
public class PhomObj {
	private ArrayList<PhomCard> cardList;
	public CardListType type;

	public PhomObj(ArrayList<PhomCard> cards, CardListType type) {
		// The list is kept as given, not copied, so later changes by the caller show here.
		cardList = cards;
		this.type = type;
	}

	public ArrayList<PhomCard> getCardList() {
		return cardList;
	}
}
