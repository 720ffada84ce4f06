/*
 * Each drawable change looks the region up again in the card atlas, which must already be loaded
 * in the asset manager. show() needs setData to have been called first.
 */
package com.jalrerio.play.base.element;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.datamodel.Card;

/**
 * One card drawn Card.WIDTH x Card.HEIGHT at Card.SCALE. Faces are the regions "card" with index
 * serverValue (1..52) in the card atlas, the back is "card_back". A highlighted card is tinted yellow.
 */
public class CardSprite extends Image {
	private Card data;

	public CardSprite() {
		super(getRegion("card_back", -1));
		setSize(Card.WIDTH * Card.SCALE, Card.HEIGHT * Card.SCALE);
	}

	public void setData(Card data) {
		this.data = data;
	}

	public void show() {
		setDrawable(getRegion("card", data.serverValue));
	}

	public void showBackCard() {
		setDrawable(getRegion("card_back", -1));
	}

	public void setHightLight(boolean isHighLight) {
		// Halving blue while red and green stay full gives the yellow tint; alpha is kept as it
		// is.
		setColor(1, 1, isHighLight ? .5f : 1, getColor().a);
	}

	private static TextureRegionDrawable getRegion(String name, int index) {
		TextureAtlas atlas = AssetHelper.getInstance().getAssetManager().get(
				AssetHelper.getInstance().getTexureRootPath() + AssetHelper.CARD_GAME_PACK, TextureAtlas.class);
		// An index of -1 asks for the region that has no index.
		return new TextureRegionDrawable(atlas.findRegion(name, index));
	}
}
