/*
 * Adds Phỏm-card constructors on top of Card.
 */
package com.jalrerio.play.screen.phom;

import com.jalrerio.play.base.datamodel.Card;

/**
 * A Phỏm card. The no-arg constructor is needed by Util.parseCard(String, Class).
 */
public class PhomCard extends Card {

	public PhomCard() {
	}

	/**
	 * Passes the server's card value straight to Card.
	 */
	public PhomCard(int serverValue) {
		super(serverValue);
	}
}
