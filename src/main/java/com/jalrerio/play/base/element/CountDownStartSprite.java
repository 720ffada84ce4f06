/*
 * setType picks master or not; show prepares the TimerText with the matching timeout and the
 * bounce animation, and showAndStart also starts it. The timer reports back through this listener,
 * and onTimeExpire hides the sprite. getTimeout is shared with StartGameSprite, so both count the
 * same time.
 */
package com.jalrerio.play.base.element;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.config.model.CoreData;
import com.jalrerio.play.util.Util;

/**
 * The seconds left before the game starts. The time is core.xml's start timeout for the table
 * master and its ready timeout for the others; at 0 the sprite hides.
 */
public class CountDownStartSprite extends Group implements TimerText.TimerTextListener {
	private boolean isMaster;
	private TimerText timeTxt;

	public CountDownStartSprite() {
		setTouchable(Touchable.disabled);
		setSize(60, 40);
		timeTxt = new TimerText(AssetHelper.getInstance().cardAss.maubinhTimerLS);
		timeTxt.setAlignment(Align.center);
		timeTxt.setBounds(0, 0, getWidth(), getHeight());
		timeTxt.setListener(this);
		addActor(timeTxt);
	}

	public void setType(boolean isMaster) {
		this.isMaster = isMaster;
	}

	/**
	 * Shows the full time without counting.
	 */
	public void show() {
		timeTxt.setup(getTimeout(isMaster), TimerText.Animation.BOUNCE);
		// setup() does not change the text, so the full time is written here.
		timeTxt.setText(String.valueOf(timeTxt.getMaxTime()));
		setVisible(true);
	}

	public void showAndStart() {
		show();
		timeTxt.start();
	}

	public void stop() {
		timeTxt.stop();
	}

	public void hide() {
		// Stopping before hiding keeps an invisible sprite from counting on and firing
		// onTimeExpire.
		stop();
		setVisible(false);
	}

	@Override
	public void onTimeExpire(TimerText timerText) {
		hide();
	}

	/**
	 * Nothing to do each second; the TimerText redraws itself.
	 */
	@Override
	public void onTick(TimerText timerText) {
	}

	static int getTimeout(boolean isMaster) {
		CoreData coreData = ConfigManager.getInstance().getCoreData();
		return Util.toIntegerNotNull(isMaster ? coreData.startTime : coreData.readyTime);
	}
}
