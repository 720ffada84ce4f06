/*
 * Renders one frame of a rotate-and-scale transition between two captured screen textures for a
 * progress alpha. init fixes the duration and the direction.
 */
package com.jalrerio.play.base.transition;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;

/**
 * Gear turn: going in, the next screen turns in from the centre while growing over the current
 * one; going out, the current screen turns away while shrinking, uncovering the next one.
 */
public class ScreenTransitionGear implements IScreenTransition {

	private float duration;
	private boolean in;

	public static ScreenTransitionGear init(float duration, boolean in) {
		ScreenTransitionGear transition = new ScreenTransitionGear();
		transition.duration = duration;
		transition.in = in;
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
		batch.getProjectionMatrix().setToOrtho2D(0, 0, w, h);
		// The direction decides which texture stays full screen behind and which one turns on top.
		Texture back = in ? buffer1 : buffer2;
		Texture front = in ? buffer2 : buffer1;
		// Scale of the turning screen: 0 to 1 going in, 1 to 0 going out.
		float scale = Interpolation.pow2Out.apply(in ? alpha : 1 - alpha);
		batch.begin();
		batch.draw(back, 0, 0, w, h, 0, 0, back.getWidth(), back.getHeight(), false, true);
		// The origin is the window centre, so the texture scales and rotates about the middle;
		// rotation is (1 - scale) * 180, e.g. scale 0.75 gives 45 degrees and full size gives
		// none.
		batch.draw(front, 0, 0, w / 2f, h / 2f, w, h, scale, scale, (1 - scale) * 180, 0, 0,
				front.getWidth(), front.getHeight(), false, true);
		batch.end();
	}
}
