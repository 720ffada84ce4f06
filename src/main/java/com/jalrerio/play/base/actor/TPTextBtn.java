/*
 * Draws a label itself after the image, sized to the button each frame, so the text stays on top
 * and follows moves and resizes.
 */
package com.jalrerio.play.base.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

/**
 * A TPImageBtn with a text drawn centred over its image.
 */
public class TPTextBtn extends TPImageBtn {
	/**
	 * Not added to the stage: it gets no input or actions and is drawn only by this button.
	 */
	private Label label;

	public TPTextBtn(String text, Label.LabelStyle style, Drawable image) {
		super(image);
		label = new Label(text, style);
		label.setAlignment(Align.center);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		label.setBounds(getX(), getY(), getWidth(), getHeight());
		label.draw(batch, parentAlpha * getColor().a);
	}
}
