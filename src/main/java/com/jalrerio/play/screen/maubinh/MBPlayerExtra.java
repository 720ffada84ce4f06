/*
 * Keeps a player's Mậu Binh cards and scoring state between server messages. reset clears the
 * cards and two flags in place. update and copy carry over only the card list, caseType and the
 * two flags; the chi and sap fields keep their own values.
 */
package com.jalrerio.play.screen.maubinh;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.datamodel.IExtraData;
import com.jalrerio.play.base.datamodel.Player;

/**
 * Mậu Binh data of a player. cardDataList exists right after new, because parsers fill it
 * without initData. caseType -1 is binh lủng.
 */
public class MBPlayerExtra implements IExtraData {
	public Array<Card> cardDataList = new Array<Card>();
	public int caseType;
	public boolean isBinhLung;
	public boolean isSortDone;
	public int chiTotalCount;
	public int sapHamCount;
	public int chiType;
	public ObjectMap<Long, Long> resultChi;
	public int sapType;
	public ObjectMap<Long, MBPlayerExtra> sapResultMap;
	public int chiSapHamCount;
	public int chiSapLangCount;

	@Override
	public void initData() {
		// Replaces the list instead of clearing it, so a list handed out earlier keeps its cards.
		cardDataList = new Array<Card>();
	}

	@Override
	public void reset() {
		cardDataList.clear();
		isSortDone = false;
		isBinhLung = false;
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
		MBPlayerExtra e = (MBPlayerExtra) extras;
		// The list is shared, not copied. A copy from copy() and its source hold the same Array,
		// so reset on one clears both.
		cardDataList = e.cardDataList;
		caseType = e.caseType;
		isBinhLung = e.isBinhLung;
		isSortDone = e.isSortDone;
	}

	@Override
	public IExtraData copy() {
		MBPlayerExtra e = new MBPlayerExtra();
		e.update(this);
		return e;
	}
}
