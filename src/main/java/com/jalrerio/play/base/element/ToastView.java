/*
 * text() fetches the singleton and sets the message, duration() sets how long it stays, and show()
 * lays it out and starts the fade. text must be called before show, because show uses the label
 * that text creates. dispose() drops the instance, so the next call builds a new one.
 */
package com.jalrerio.play.base.element;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.asset.AssetHelper;

/**
 * One shared toast: ToastView.text(msg).duration(seconds).show(stage). A new message replaces the
 * one on screen.
 */
public class ToastView extends Table {
	private static ToastView instance;
	private Label label;
	/**
	 * Kept across calls, so a duration set once also applies to later toasts.
	 */
	private float duration = 2;

	public static ToastView getInstance() {
		if (instance == null) {
			instance = new ToastView();
		}
		return instance;
	}

	public static ToastView text(String text) {
		ToastView toast = getInstance();
		// Built on first use, so getInstance().dispose() works before any asset is loaded.
		if (toast.label == null) {
			toast.setBackground(new TextureRegionDrawable(AssetHelper.getInstance().commonAss.onePixel)
					.tint(new Color(0, 0, 0, .75f)));
			toast.setTouchable(Touchable.disabled);
			toast.label = new Label("", AssetHelper.getInstance().commonAss.mediumLS);
			toast.label.setAlignment(Align.center);
		}
		toast.label.setText(text);
		return toast;
	}

	public ToastView duration(float duration) {
		this.duration = duration;
		return this;
	}

	/**
	 * A null stage is ignored.
	 */
	public void show(Stage stage) {
		if (stage == null) {
			return;
		}
		label.setWrap(false);
		// Measured unwrapped so short messages keep their own width; longer ones are capped and
		// wrap. Example: on a 480-wide stage, a 600-wide message gets 440.
		float w = Math.min(label.getPrefWidth(), stage.getWidth() - 40);
		label.setWrap(true);
		clearChildren();
		add(label).width(w).pad(4, 8, 4, 8);
		pack();
		setPosition(stage.getWidth() / 2 - getWidth() / 2, 40);
		// Cancels the previous toast's fade and removal so the new one starts fresh.
		clearActions();
		getColor().a = 0;
		stage.addActor(this);
		addAction(Actions.sequence(Actions.fadeIn(.2f), Actions.delay(duration), Actions.fadeOut(.3f),
				Actions.removeActor()));
	}

	public void dispose() {
		remove();
		instance = null;
	}
}
