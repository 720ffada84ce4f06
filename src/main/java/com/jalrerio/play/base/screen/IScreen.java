/*
 * Extends the libGDX Screen with getters for the screen's controller and its input multiplexer.
 */
package com.jalrerio.play.base.screen;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.jalrerio.play.base.controller.IController;

/**
 * A libGDX screen that also hands out its controller and its input processor.
 */
public interface IScreen extends Screen {

	IController getController();

	InputMultiplexer getInputMultiplexer();
}
