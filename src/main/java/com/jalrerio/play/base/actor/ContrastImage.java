/*
 * Draws an Image normally, or with the contrast shader and its brightness and contrast uniforms
 * while useShader is set; the setters only store values read at the next draw.
 */
package com.jalrerio.play.base.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.jalrerio.play.util.ShaderUtil;

/**
 * An image drawn with ShaderUtil.contrastShader while useShader is on.
 */
public class ContrastImage extends Image implements IContrastActor {
	/**
	 * Both start at 1 and are pushed to the shader on every shader draw.
	 */
	private float brightness = 1;
	private float contrast = 1;
	private boolean useShader;

	public ContrastImage(TextureRegion region) {
		super(region);
	}

	@Override
	public void setBrightness(float brightness) {
		this.brightness = brightness;
	}

	@Override
	public void setContrast(float contrast) {
		this.contrast = contrast;
	}

	@Override
	public void setUseShader(boolean useShader) {
		this.useShader = useShader;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!useShader) {
			super.draw(batch, parentAlpha);
			return;
		}
		ShaderProgram old = batch.getShader();
		// setShader flushes pending vertices and binds the new program, so the uniforms set next
		// go to it.
		batch.setShader(ShaderUtil.contrastShader);
		ShaderUtil.contrastShader.setUniformf("u_brightness", brightness);
		ShaderUtil.contrastShader.setUniformf("u_contrast", contrast);
		super.draw(batch, parentAlpha);
		// Restoring after super.draw flushes the image's quad with the contrast shader and leaves
		// later actors on the previous one.
		batch.setShader(old);
	}
}
