/*
 * setAnchorPosition stores the centre once; each show sets the badge's image and size and centres
 * it on that point, so the anchor must be set before show is called.
 */
package com.jalrerio.play.base.element;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.base.datamodel.Player;

/**
 * A result badge (win, lose, ...) centred on a player's sprite.
 */
public class RankSprite extends Image {
	private float anchorX;
	private float anchorY;

	public RankSprite() {
		setTouchable(Touchable.disabled);
		setVisible(false);
	}

	/**
	 * x, y is the centre of the player's sprite.
	 */
	public void setAnchorPosition(float x, float y, Player.Location location) {
		anchorX = x;
		anchorY = y;
	}

	/**
	 * animated pops the badge in from nothing.
	 */
	public void show(TextureRegion region, float width, float height, boolean animated) {
		setDrawable(new TextureRegionDrawable(region));
		setSize(width, height);
		// Centring uses the size just set, so the size must come first; the origin needs it too,
		// so the pop grows from the middle.
		setPosition(anchorX, anchorY, Align.center);
		setOrigin(Align.center);
		clearActions();
		// Resets a pop cut short by an earlier show.
		setScale(1);
		setVisible(true);
		toFront();
		if (animated) {
			setScale(0);
			addAction(Actions.scaleTo(1, 1, .3f));
		}
	}

	public void hide() {
		clearActions();
		setVisible(false);
	}
}
