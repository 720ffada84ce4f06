/*
 * Empty overlay group for emotion icons; touches pass through it, and it applies no transform of
 * its own.
 */
package com.jalrerio.play.base.layer;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Holds the emotion icons the players send, above the seats.
 */
public class EmotionLayer extends Group {

	public EmotionLayer() {
		setTransform(false);
		setTouchable(Touchable.disabled);
	}
}
