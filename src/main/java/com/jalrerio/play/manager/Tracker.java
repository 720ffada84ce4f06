/*
 * Singleton session holder shared across screens. Each of the two background tasks lives in one
 * field, and starting one cancels any pending copy first, so at most one of each is scheduled.
 * dispose cancels both before dropping the instance.
 */
package com.jalrerio.play.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.datamodel.Zone;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.socket.SocketController;

/**
 * Session state: the logged-in player and the chosen zone. It also owns the tasks that run while
 * the app is in the background.
 */
public class Tracker {
	/**
	 * Seconds in the background before the app is closed from the login screen.
	 */
	public static final float KILL_APP_DELAY = 300;
	/**
	 * Seconds in the background before the socket of an idle player is closed.
	 */
	public static final float INACTIVE_DELAY = 600;

	private static Tracker instance;
	/**
	 * Starts as an empty Player and is never null here.
	 */
	public Player self = new Player();
	public Zone zone;
	private TPTimer.Task killAppTask, inactiveTask;

	public static Tracker getInstance() {
		if (instance == null) {
			instance = new Tracker();
		}
		return instance;
	}

	/**
	 * Returns the entry of the logged-in player, or null when self is not in the list.
	 */
	public static Player findSelf(Array<Player> playerList) {
		// Linear scan: with duplicate ids the first match is returned, and an empty list gives
		// null.
		for (Player p : playerList) {
			if (p.id == getInstance().self.id) {
				return p;
			}
		}
		return null;
	}

	public void trackResponse(IResponse response) {
		SmartLogger.getInstance().info(this, "Track response " + response.getClass().getSimpleName() + " status " + response.statusCode);
	}

	public void startKillAppTask() {
		// Cancelling first means a restart leaves no older task that would exit sooner; e.g. a
		// restart at 100 s still waits the full 300 s.
		stopKillAppTask();
		killAppTask = TPTimer.schedule(new TPTimer.Task() {
			@Override
			public void run() {
				Gdx.app.exit();
			}
		}, KILL_APP_DELAY);
	}

	public void stopKillAppTask() {
		if (killAppTask != null) {
			killAppTask.cancel();
			// Clearing the field makes a second stop do nothing.
			killAppTask = null;
		}
	}

	public void startInactiveTask() {
		stopInactiveTask();
		inactiveTask = TPTimer.schedule(new TPTimer.Task() {
			@Override
			public void run() {
				// Runs 600 s after the last start unless stopInactiveTask cancels it first.
				SocketController.getInstance().close();
			}
		}, INACTIVE_DELAY);
	}

	public void stopInactiveTask() {
		if (inactiveTask != null) {
			inactiveTask.cancel();
			inactiveTask = null;
		}
	}

	public void dispose() {
		stopKillAppTask();
		stopInactiveTask();
		instance = null;
	}
}
