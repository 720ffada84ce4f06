/*
 * The progress circle is not a child of this sprite: addProgressCircle puts it in another layer,
 * and showAndStart copies this sprite's x and y to it, so that layer must be added before
 * showAndStart. setType swaps the button and icon images and decides which listener method a press
 * calls. stop and hide clear the circle's action, so a cancelled countdown leaves nothing running.
 */
package com.jalrerio.play.base.element;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.asset.BaseGameAsset;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.action.ProgressCircleAction;
import com.jalrerio.play.base.actor.TPImageBtn;
import com.jalrerio.play.base.actor.TPProgressCircle;
import com.jalrerio.play.screen.login.ChangeColorClickListener;

/**
 * The start button for the table master, the ready button for the others. showAndStart fills a
 * progress circle over the button during core.xml's start (master) or ready timeout. A press goes
 * to the listener; the ready button then hides, the start button stays until the game starts.
 */
public class StartGameSprite extends Group {

	public interface StartGameSpriteListener {
		void startBtnPressed(StartGameSprite startGameSprite);

		void readyBtnPressed(StartGameSprite startGameSprite);
	}

	private boolean isMaster;
	private StartGameSpriteListener listener;
	private TPImageBtn btnImg;
	private Image iconImg;
	private TPProgressCircle progressCircle;

	public StartGameSprite() {
		BaseGameAsset ass = AssetHelper.getInstance().cardAss;
		btnImg = new TPImageBtn(ass.startBtnTR);
		// The button is drawn at half its region's size, and the sprite takes that size.
		btnImg.setSize(btnImg.getWidth() / 2, btnImg.getHeight() / 2);
		setSize(btnImg.getWidth(), btnImg.getHeight());
		addActor(btnImg);

		iconImg = new Image(ass.startIconBtnTR);
		iconImg.setSize(iconImg.getWidth() / 2, iconImg.getHeight() / 2);
		iconImg.setPosition(6, getHeight() / 2, Align.left);
		// Not touchable, so taps on the icon reach the button under it.
		iconImg.setTouchable(Touchable.disabled);
		addActor(iconImg);

		progressCircle = new TPProgressCircle(ass.progressStartTR);
		progressCircle.setSize(getWidth(), getHeight());
		progressCircle.setVisible(false);

		new ChangeColorClickListener(btnImg) {
			@Override
			public void click() {
				// With no listener a press does nothing, and the ready button stays.
				if (listener == null) {
					return;
				}
				if (isMaster) {
					listener.startBtnPressed(StartGameSprite.this);
				} else {
					listener.readyBtnPressed(StartGameSprite.this);
					// hide() also stops the circle, so the ready countdown ends with the press.
					hide();
				}
			}
		};
	}

	public void setListener(StartGameSpriteListener listener) {
		this.listener = listener;
	}

	/**
	 * The circle goes into layer, which must share this sprite's parent coordinates.
	 */
	public void addProgressCircle(Group layer) {
		layer.addActor(progressCircle);
	}

	public void setType(boolean isMaster) {
		this.isMaster = isMaster;
		BaseGameAsset ass = AssetHelper.getInstance().cardAss;
		btnImg.setDrawable(isMaster ? ass.startBtnTR : ass.readyBtnTR);
		iconImg.setDrawable(isMaster ? ass.startIconBtnTR : ass.readyIconBtnTR);
	}

	public void show() {
		setVisible(true);
	}

	public void showAndStart() {
		show();
		// Cancels any fill still running before starting a new one at 0.
		stop();
		progressCircle.setPosition(getX(), getY());
		progressCircle.setPercentage(0);
		progressCircle.setVisible(true);
		progressCircle.addAction(Actions.sequence(
				new ProgressCircleAction(CountDownStartSprite.getTimeout(isMaster)), Actions.visible(false)));
	}

	public void stop() {
		progressCircle.clearActions();
		progressCircle.setVisible(false);
	}

	public void hide() {
		stop();
		setVisible(false);
	}
}
