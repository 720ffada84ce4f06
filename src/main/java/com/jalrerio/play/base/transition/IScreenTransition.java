package com.jalrerio.play.base.transition;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Blends two rendered screen textures into one frame.
 */
public interface IScreenTransition {

	/**
	 * Update the mix of the two images.
	 *
	 * @param batch  SpriteBatch to be used for rendering
	 * @param buffer1 The first screen texture
	 * @param buffer2 The second screen texture
	 * @param alpha Mix value
	 */
	void render(SpriteBatch batch, Texture buffer1, Texture buffer2, float alpha);

	/**
	 * Total length of the transition; this interface fixes no unit or range.
	 */
	float getDuration();
}
