/*
 * Desktop entry point: builds a window configuration, wires the desktop device, billing and action
 * hooks into GameMain, then starts the LWJGL3 application loop.
 */
package com.jalrerio.play.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.jalrerio.play.GameMain;

/**
 * Desktop start: an 800x480 window running GameMain with the desktop side of the platform bridge.
 */
public class DesktopLauncher {

    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Game bài");
        config.setWindowedMode(800, 480);
        // The hooks are set before the application is built, so they are in place when the game's
        // create runs.
        GameMain game = new GameMain(new DesktopExtendAction());
        game.setDeviceInfo(new DesktopDeviceInfo());
        game.setIiapAction(new DesktopIAPAction());
        new Lwjgl3Application(game, config);
    }
}
