package com.jalrerio.play.stub;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the AppsFlyer tracking SDK: events are only logged.
 */
public class AppsFlyerStandIn {

    public static void track(String event, String value) {
        Gdx.app.log("AppsFlyerStandIn", event + " " + value);
    }
}
