/*
 * Gives any Image press feedback: every constructor installs one input listener that saves the
 * current colour and tints the image on touch down, then restores the saved colour on touch up.
 */
package com.jalrerio.play.base.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

/**
 * An image used as a button: it is tinted while pressed and gets its colour back on release.
 * DARKEN (the default) greys it, COLORIZE tints it orange.
 */
public class TPImageBtn extends Image {

	public enum PressEffect {
		DARKEN, COLORIZE
	}

	/**
	 * Read at each touch down, so a change applies from the next press.
	 */
	private PressEffect pressEffect = PressEffect.DARKEN;
	/**
	 * Holds the colour from just before the press; a field, so touchUp can restore it.
	 */
	private final Color releaseColor = new Color();

	public TPImageBtn() {
		super();
		initPressListener();
	}

	public TPImageBtn(Drawable drawable, Scaling scaling, int align) {
		super(drawable, scaling, align);
		initPressListener();
	}

	public TPImageBtn(Drawable drawable, Scaling scaling) {
		super(drawable, scaling);
		initPressListener();
	}

	public TPImageBtn(Drawable drawable) {
		super(drawable);
		initPressListener();
	}

	public TPImageBtn(NinePatch patch) {
		super(patch);
		initPressListener();
	}

	public TPImageBtn(Skin skin, String drawableName) {
		super(skin, drawableName);
		initPressListener();
	}

	public TPImageBtn(Texture texture) {
		super(texture);
		initPressListener();
	}

	public TPImageBtn(TextureRegion region) {
		super(region);
		initPressListener();
	}

	public void setPressEffect(PressEffect pressEffect) {
		this.pressEffect = pressEffect;
	}

	private void initPressListener() {
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Copied, not referenced: setColor below overwrites the actor's own Color object.
				releaseColor.set(getColor());
				setColor(pressEffect == PressEffect.COLORIZE ? Color.ORANGE : Color.GRAY);
				// Returning true is what makes the listener receive the matching touchUp.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Restores whatever tint the image had before the press, not plain white.
				setColor(releaseColor);
			}
		});
	}
}
