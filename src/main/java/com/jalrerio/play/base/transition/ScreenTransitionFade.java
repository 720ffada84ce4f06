/*
 * Draws one frame of a cross-fade between two captured screen textures for a progress alpha from 0
 * to 1. init sets the duration that the caller runs the transition for.
 */
package com.jalrerio.play.base.transition;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Cross-fade: the next screen is drawn over the current one with growing opacity.
 */
public class ScreenTransitionFade implements IScreenTransition {

	private float duration;

	public static ScreenTransitionFade init(float duration) {
		ScreenTransitionFade transition = new ScreenTransitionFade();
		transition.duration = duration;
		return transition;
	}

	@Override
	public float getDuration() {
		return duration;
	}

	@Override
	public void render(SpriteBatch batch, Texture buffer1, Texture buffer2, float alpha) {
		int w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight();
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The projection is set to window pixels, so both textures stretch to fill the window
		// whatever their own size.
		batch.getProjectionMatrix().setToOrtho2D(0, 0, w, h);
		batch.begin();
		batch.setColor(1, 1, 1, 1);
		// Frame buffer textures are upside down, hence the vertical flip.
		batch.draw(buffer1, 0, 0, w, h, 0, 0, buffer1.getWidth(), buffer1.getHeight(), false, true);
		// The second texture's opacity is the progress; e.g. alpha 0.25 draws it at a quarter
		// opacity over the fully opaque first texture.
		batch.setColor(1, 1, 1, alpha);
		batch.draw(buffer2, 0, 0, w, h, 0, 0, buffer2.getWidth(), buffer2.getHeight(), false, true);
		// Restores white so later draws with this shared batch are not faded.
		batch.setColor(1, 1, 1, 1);
		batch.end();
	}
}
