/*
 * setup stores the length and the animation, start or startFrom resets the count and shows it, and
 * act adds up frame time into whole seconds until stop or expiry.
 */
package com.jalrerio.play.base.element;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A label counting down whole seconds. Each second it shows the time left, plays its animation and
 * reports onTick; at 0 it stops and reports onTimeExpire.
 */
public class TimerText extends Label {

	public enum Animation {
		NONE, BOUNCE
	}

	public interface TimerTextListener {
		void onTimeExpire(TimerText timerText);

		void onTick(TimerText timerText);
	}

	private TimerTextListener listener;
	private int maxTime;
	private int curTime;
	private Animation animation = Animation.NONE;
	private float elapsed;
	private boolean isRunning;

	public TimerText(LabelStyle style) {
		super("", style);
	}

	public void setListener(TimerTextListener listener) {
		this.listener = listener;
	}

	public void setup(int maxTime, Animation animation) {
		this.maxTime = maxTime;
		this.animation = animation;
	}

	public void start() {
		startFrom(maxTime);
	}

	public void startFrom(int time) {
		curTime = time;
		elapsed = 0;
		isRunning = true;
		setText(String.valueOf(curTime));
	}

	public void stop() {
		isRunning = false;
	}

	public int getCurTime() {
		return curTime;
	}

	public int getMaxTime() {
		return maxTime;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!isRunning) {
			return;
		}
		elapsed += delta;
		// A loop, so a long frame still counts every second: a delta of 2.5 gives two ticks and
		// keeps 0.5. Example: startFrom(3) shows 2, 1, then 0, with onTimeExpire on the third
		// tick.
		while (isRunning && elapsed >= 1) {
			elapsed -= 1;
			curTime--;
			// Clamped so startFrom(0) shows 0 rather than -1 on its single tick.
			setText(String.valueOf(Math.max(curTime, 0)));
			if (animation == Animation.BOUNCE) {
				// Up 3 and back down over 0.2 s, so the label ends where it started.
				addAction(Actions.sequence(Actions.moveBy(0, 3, .1f), Actions.moveBy(0, -3, .1f)));
			}
			if (listener != null) {
				listener.onTick(this);
			}
			if (curTime <= 0) {
				isRunning = false;
				if (listener != null) {
					listener.onTimeExpire(this);
				}
			}
		}
	}
}
