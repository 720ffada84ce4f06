/*
 * Holds a card-game player's extra data: a rank sprite anchored 17 and 26 units from the player's
 * position. The other hooks do nothing, and copy returns null.
 */
package com.jalrerio.play.base.datamodel;

import com.jalrerio.play.base.element.RankSprite;

public class CardPlayerExtra implements IExtraData {

	private RankSprite rankSprite;

	@Override
	public void initData() {

	}

	@Override
	public void reset() {

	}

	@Override
	public void initSprite(Player player) {
		rankSprite = new RankSprite();
		rankSprite.setAnchorPosition(player.position.x + 17, player.position.y + 26, player.location);

	}

	@Override
	public void updatePosition() {

	}

	@Override
	public void hideAllSprite() {
		// initSprite must have run first, since the sprite is created only there.
		rankSprite.hide();
	}

	@Override
	public void update(IExtraData extras) {

	}

	@Override
	public IExtraData copy() {
		return null;
	}

	public RankSprite getRankSprite() {
		return rankSprite;
	}
}
