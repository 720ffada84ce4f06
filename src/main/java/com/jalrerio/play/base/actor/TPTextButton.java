/*
 * A TextButton with the given text and style, adding nothing else.
 */
package com.jalrerio.play.base.actor;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class TPTextButton extends TextButton {

	public TPTextButton(String text, TextButtonStyle style) {
		super(text, style);
	}
}
