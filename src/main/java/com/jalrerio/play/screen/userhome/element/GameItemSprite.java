/*
 * Shows one game as a 92x119 picture with a lock icon centered over it. It greys the picture and
 * shows the lock when the game is locked or its zone is not ready, and reports clicks to a
 * GameItemSpriteListener. Hover feedback runs only while a press is held: entering with the
 * pointer down zooms both images up, and leaving after such an entry snaps them to 0.8 and eases
 * them back to 1. The isEnter flag links the two handlers, so an exit without a matching pressed
 * entry does nothing.
 */
package com.jalrerio.play.screen.userhome.element;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.datamodel.Zone;
import com.jalrerio.play.config.model.ZoneControlData;

public class GameItemSprite extends Group {

	public static final int itemHeight = 119;
	Image gameImg, lockImg;
	ClickListener clickListener;
	boolean isEnter;
	GameItemSpriteListener listener;
	ZoneControlData data;

	public GameItemSprite(TextureRegion region, ZoneControlData data) {
		this.data = data;
		// With transform off, the group draws without its own matrix, and the zoom is done by
		// scaling the two images, each about its own center origin.
		setTransform(false);
		gameImg = new Image(region);
		gameImg.setSize(92, itemHeight);
		addActor(gameImg);
		// gameImg sits at 0,0, so this origin is its center at 46 by 59.5, and scaling grows it
		// evenly on all sides.
		gameImg.setOrigin(gameImg.getX(Align.center), gameImg.getY(Align.center));

		setSize(gameImg.getWidth(), gameImg.getHeight());

		lockImg = new Image(AssetHelper.getInstance().userHomeAss.lockRG);
		lockImg.setSize(22, 27);
		addActor(lockImg);
		lockImg.setPosition(gameImg.getX(Align.center), gameImg.getY(Align.center), Align.center);
		lockImg.setOrigin(lockImg.getWidth() / 2f, lockImg.getHeight() / 2f);

		clickListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// With no listener set, clicks only update the ClickListener's own state.
				if (listener != null) {
					listener.clicked(GameItemSprite.this);
				}
			}
		};
		addListener(clickListener);
		addListener(new InputListener() {
			@Override
			public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
				super.enter(event, x, y, pointer, fromActor);
				animateEnterAction();
			}

			@Override
			public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				super.exit(event, x, y, pointer, toActor);
				animateExitAction();
			}
		});
	}

	private void animateEnterAction() {
		// isPressed is true only while a touch that began on this actor is held, so plain
		// hovering, or entering with a press that began elsewhere, plays no animation.
		if (!clickListener.isPressed()) {
			return;
		}
		this.isEnter = true;
		gameImg.clearActions();
		gameImg.setScale(1);
		gameImg.addAction(Actions.scaleTo(1.2f, 1.2f, 0.2f, Interpolation.swingOut));

		lockImg.clearActions();
		lockImg.setScale(1);
		lockImg.addAction(Actions.scaleTo(1.25f, 1.25f, 0.2f, Interpolation.swingOut));
	}

	private void animateExitAction() {
		if (!isEnter) {
			return;
		}
		this.isEnter = false;
		gameImg.clearActions();
		// Starting from 0.8 turns the release into a small bounce back to normal size instead of a
		// shrink from 1.2.
		gameImg.setScale(0.8f);
		gameImg.addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.swingOut));

		lockImg.clearActions();
		lockImg.setScale(0.8f);
		lockImg.addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.swingOut));
	}

	public void update(ZoneControlData data) {
		this.data = data;
		// A zone that AssetHelper does not know, or one not ready to run, locks the item even when
		// the data says it is open.
		boolean lock = data.isLock;
		Zone zone = AssetHelper.getInstance().getZone(data.id);
		if (zone == null || !zone.isReadyForRun) {
			lock = true;
		}
		lock(lock);
	}

	public ZoneControlData getData() {
		return data;
	}

	public GameItemSpriteListener getListener() {
		return listener;
	}

	public void setListener(GameItemSpriteListener listener) {
		this.listener = listener;
	}

	private void lock(boolean lock) {
		if (lock) {
			// Locked items are tinted to 40% grey at full alpha; unlocking restores white, which
			// draws the texture unchanged.
			gameImg.setColor(0.4f, 0.4f, 0.4f, 1f);
			lockImg.setVisible(true);
		} else {
			lockImg.setVisible(false);
			gameImg.setColor(Color.WHITE);
		}
	}

	public interface GameItemSpriteListener {
		void clicked(GameItemSprite sprite);
	}
}
