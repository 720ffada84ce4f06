/*
 * Keeps a player's Phỏm card lists between server messages: cards turned, cards taken and
 * laid-down groups. reset empties the three lists in place and clears isHaPhom. update and copy
 * move the lists by reference together with isHaPhom.
 */
package com.jalrerio.play.screen.phom;

import com.jalrerio.play.base.datamodel.IExtraData;
import com.jalrerio.play.base.datamodel.Player;

import java.util.ArrayList;

/**
 * Phỏm data of a player. The lists exist right after new, because the reconnection parser fills
 * them without initData.
 */
public class PhomPlayerExtra implements IExtraData {
	public ArrayList<PhomCard> turnedCardList = new ArrayList<PhomCard>();
	public ArrayList<PhomCard> takenCardList = new ArrayList<PhomCard>();
	public ArrayList<PhomObj> phomList = new ArrayList<PhomObj>();
	/**
	 * This list is not created here and is untouched by initData, reset, update and copy. The same
	 * holds for point.
	 */
	public ArrayList<PhomCard> cardOnHandList;
	public int point;
	public boolean isHaPhom;

	@Override
	public void initData() {
		turnedCardList = new ArrayList<PhomCard>();
		takenCardList = new ArrayList<PhomCard>();
		phomList = new ArrayList<PhomObj>();
	}

	@Override
	public void reset() {
		turnedCardList.clear();
		takenCardList.clear();
		phomList.clear();
		isHaPhom = false;
	}

	@Override
	public void initSprite(Player player) {
	}

	@Override
	public void updatePosition() {
	}

	@Override
	public void hideAllSprite() {
	}

	@Override
	public void update(IExtraData extras) {
		PhomPlayerExtra e = (PhomPlayerExtra) extras;
		// The lists are shared, so after copy(), reset on either extra also empties the other's
		// lists.
		turnedCardList = e.turnedCardList;
		takenCardList = e.takenCardList;
		phomList = e.phomList;
		isHaPhom = e.isHaPhom;
	}

	@Override
	public IExtraData copy() {
		PhomPlayerExtra e = new PhomPlayerExtra();
		e.update(this);
		return e;
	}
}
