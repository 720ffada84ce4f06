/*
 * The holder takes its size from a new CardSprite back and lays the count label centred over the
 * whole card. show sets the number and makes the holder visible; hide only makes it invisible.
 */
package com.jalrerio.play.base.element;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.asset.AssetHelper;

/**
 * An opponent's hand beside the avatar: a card back with the number of cards left on it.
 */
public class CardHolder extends Group {
	private Label numLb;

	public CardHolder() {
		// Taps pass through to whatever lies beneath.
		setTouchable(Touchable.disabled);
		CardSprite back = new CardSprite();
		setSize(back.getWidth(), back.getHeight());
		addActor(back);
		numLb = new Label("", AssetHelper.getInstance().commonAss.largeLS);
		numLb.setAlignment(Align.center);
		numLb.setBounds(0, 0, getWidth(), getHeight());
		addActor(numLb);
	}

	public void show(int numCard) {
		numLb.setText(String.valueOf(numCard));
		setVisible(true);
	}

	public void hide() {
		setVisible(false);
	}
}
