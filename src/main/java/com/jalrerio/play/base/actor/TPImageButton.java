/*
 * An ImageButton built from a style, with no behaviour of its own added.
 */
package com.jalrerio.play.base.actor;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public class TPImageButton extends ImageButton {

	public TPImageButton(ImageButtonStyle style) {
		super(style);
	}
}
