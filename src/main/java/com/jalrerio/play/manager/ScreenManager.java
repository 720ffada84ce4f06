/*
 * Builds a new controller for each screen change and records it as current. It then hands the
 * controller's screen to the game with a transition. Controllers stay in a map keyed by controller
 * class, so their screens can be disposed one class at a time or all together. initialize must
 * supply the game before the first show.
 */
package com.jalrerio.play.manager;

import com.jalrerio.play.GameMain;
import com.jalrerio.play.base.controller.IController;
import com.jalrerio.play.base.transition.IScreenTransition;

import java.util.HashMap;
import java.util.Map;

/**
 * This the main manager for all screen of the games
 */

public class ScreenManager {
	private static ScreenManager instance;
	private GameMain game;
	private IController currentController;
	private Map<Class<?>, IController> screenMap = new HashMap<Class<?>, IController>();

	private ScreenManager() {
	}

	public static ScreenManager getInstance() {
		if (instance == null) {
			instance = new ScreenManager();
		}
		return instance;
	}

	/**
	 * Call this method after initialized LibGDX framework
	 *
	 * @param game
	 */
	public void initialize(GameMain game) {
		this.game = game;
	}

	/**
	 * Disposes every stored screen, then drops the map and clears the singleton. The next
	 * getInstance therefore builds a fresh manager, and the old object should not be used again.
	 */
	public void dispose() {
		for (IController ctrl : screenMap.values()) {
			ctrl.getScreen().dispose();
		}
		screenMap = null;
		instance = null;
	}

	public void unloadScreen(Class<?>... classes) {
		for (final Class<?> cls : classes) {
			IController controller = screenMap.get(cls);
			if (controller != null) {
				controller.getScreen().dispose();
				screenMap.remove(cls);
			}
		}
	}

	public IController getCurrentController() {
		return currentController;
	}

	public void showScreen(Class<?> controllerCls, final IScreenTransition transition) {
		show(controllerCls, transition, null);

	}

	public void show(Class<?> controllerCls, final IScreenTransition transition, final Object data) {
		SmartLogger.getInstance().info(this, "Show screen for class " + controllerCls.toString());

		try {
			// A controller is created by reflection on every show, so each controller class needs
			// an accessible no-argument constructor. The check below expects that construction to
			// have already made the screen.
			currentController = (IController) controllerCls.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		if (currentController.getScreen() == null) {
			throw new IllegalStateException("Need instance screen at onCreate() method in class " + currentController.getClass().toString());
		}
		screenMap.put(controllerCls, currentController);
		// Data is given to the controller before its screen goes to the game.
		currentController.setData(data);
		game.setScreen(currentController.getScreen(), transition);
		// Sets the shared GameMain flag isNoNeedFix after every screen change.
		GameMain.isNoNeedFix=true;
	}
}
