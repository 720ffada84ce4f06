/*
 * Per-player game data with hooks to initialize, reset, place, hide, merge and copy its sprites
 * and state.
 */
package com.jalrerio.play.base.datamodel;

public interface IExtraData {

	void initData();

	void reset();

	void initSprite(Player player);

	void updatePosition();

	void hideAllSprite();

	void update(IExtraData extras);

	IExtraData copy();
	
}
