/*
 * Layer drawn without its own transform and never taking touches, so bubbles never block taps.
 */
package com.jalrerio.play.base.layer;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Holds the chat bubbles of the players, above the function buttons.
 */
public class ChatLayer extends Group {

	public ChatLayer() {
		setTransform(false);
		setTouchable(Touchable.disabled);
	}
}
