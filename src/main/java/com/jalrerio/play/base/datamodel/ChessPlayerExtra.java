/*
 * Holds a chess player's extra data: only a win count, zeroed by both initData and reset. The
 * sprite hooks are empty, and copy returns null.
 */
package com.jalrerio.play.base.datamodel;

public class ChessPlayerExtra implements IExtraData{

	public int numWin;

	@Override
	public void initData() {
		numWin = 0;
	}

	@Override
	public void reset() {
		numWin = 0;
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
		
	}

	@Override
	public IExtraData copy() {
		return null;
	}

}
