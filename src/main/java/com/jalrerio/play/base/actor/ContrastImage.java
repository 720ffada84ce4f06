package com.jalrerio.play.base.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * An image that, while useShader is on, draws its colours as ((c - 0.5) * contrast + 0.5) *
 * brightness. At 1 and 1 it looks unchanged, at 0 and 0 it is black.
 */
public class ContrastImage extends Image implements IContrastActor {
	private static ShaderProgram shader;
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
		if (shader == null) {
			shader = new ShaderProgram("attribute vec4 a_position;\nattribute vec4 a_color;\n"
					+ "attribute vec2 a_texCoord0;\nuniform mat4 u_projTrans;\nvarying vec4 v_color;\n"
					+ "varying vec2 v_texCoords;\nvoid main() {\nv_color = a_color;\nv_color.a = v_color.a * (255.0/254.0);\n"
					+ "v_texCoords = a_texCoord0;\ngl_Position = u_projTrans * a_position;\n}\n",
					"#ifdef GL_ES\nprecision mediump float;\n#endif\nvarying vec4 v_color;\nvarying vec2 v_texCoords;\n"
					+ "uniform sampler2D u_texture;\nuniform float u_brightness;\nuniform float u_contrast;\n"
					+ "void main() {\nvec4 c = v_color * texture2D(u_texture, v_texCoords);\n"
					+ "c.rgb = ((c.rgb - 0.5) * u_contrast + 0.5) * u_brightness;\ngl_FragColor = c;\n}\n");
		}
		ShaderProgram old = batch.getShader();
		batch.setShader(shader);
		shader.setUniformf("u_brightness", brightness);
		shader.setUniformf("u_contrast", contrast);
		super.draw(batch, parentAlpha);
		batch.setShader(old);
	}
}
