/*
 * Singleton wrapper around one libGDX Timer. schedule creates the instance on demand and returns
 * the same task, so callers can cancel it later.
 */
package com.jalrerio.play.manager;

import com.badlogic.gdx.utils.Timer;

/**
 * Runs tasks on the render thread after a delay. dispose() cancels every pending task.
 */
public class TPTimer {
	private static TPTimer instance;
	private Timer timer = new Timer();

	public static TPTimer instance() {
		if (instance == null) {
			instance = new TPTimer();
		}
		return instance;
	}

	public static Task schedule(Task task, float delaySeconds) {
		instance().timer.scheduleTask(task, delaySeconds);
		return task;
	}

	public void dispose() {
		timer.clear();
		timer.stop();
		// A later schedule call builds a new instance with a fresh timer.
		instance = null;
	}

	public static abstract class Task extends Timer.Task {
	}
}
