/*
 * Sends info and error messages to the libGDX application log while the debug flag is on. Each
 * message is tagged with the caller's class name.
 */
package com.jalrerio.play.manager;

import com.badlogic.gdx.Gdx;

public class SmartLogger {
    private static SmartLogger instance = new SmartLogger();
    /**
     * Nothing in this class changes the flag, so it stays true and every message is logged.
     */
    private boolean debug = true;

    private SmartLogger() {
    }

    public static SmartLogger getInstance() {

        if (instance == null) {
            instance = new SmartLogger();
        }
        return instance;
    }

    /**
     * The Object overloads tag with the simple class name and skip a null caller. The Class
     * overloads tag with the fully qualified name.
     */
    public void info(Object obj, String message) {

        if (debug && obj != null) {
            Gdx.app.log(obj.getClass().getSimpleName(), message);
        }
    }

    public void info(Class<?> classDef, String message) {

        if (debug) {
            Gdx.app.log(classDef.getName(), message);
        }
    }

    public void error(Object obj, String message) {

        if (debug && obj != null) {
            Gdx.app.error(obj.getClass().getSimpleName(), message);
        }
    }

    public void error(Class<?> classDef, String message) {

        if (debug) {
            Gdx.app.error(classDef.getName(), message);
        }
    }

    public boolean isDebug() {
        return debug;
    }
}
