/*
 * Moves the text, hint, cursor and selection right by a fixed amount and shifts touch positions
 * back by the same amount, so taps still land on the letter drawn under them.
 */
package com.jalrerio.play.base.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * A text field with its own horizontal text inset, added to the style background's left width
 * without touching the shared style.
 */
public class TPTextField extends TextField {
	/**
	 * In the field's local units; 0 until set, which draws like a plain TextField.
	 */
	private float paddingHorizonal;

	public TPTextField(String text, TextFieldStyle style) {
		super(text, style);
	}

	public void setPaddingHorizonal(float padding) {
		paddingHorizonal = padding;
	}

	@Override
	protected int letterUnderCursor(float x) {
		// Example: with padding 10, a tap at x 50 is measured as 40, matching text drawn 10
		// further right.
		return super.letterUnderCursor(x - paddingHorizonal);
	}

	@Override
	protected void drawText(Batch batch, BitmapFont font, float x, float y) {
		super.drawText(batch, font, x + paddingHorizonal, y);
	}

	@Override
	protected void drawMessageText(Batch batch, BitmapFont font, float x, float y, float maxWidth) {
		// The hint loses the inset from its width so it still ends at the same right edge.
		super.drawMessageText(batch, font, x + paddingHorizonal, y, maxWidth - paddingHorizonal);
	}

	@Override
	protected void drawCursor(Drawable cursorPatch, Batch batch, BitmapFont font, float x, float y) {
		super.drawCursor(cursorPatch, batch, font, x + paddingHorizonal, y);
	}

	@Override
	protected void drawSelection(Drawable selection, Batch batch, BitmapFont font, float x, float y) {
		super.drawSelection(selection, batch, font, x + paddingHorizonal, y);
	}
}
