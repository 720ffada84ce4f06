package com.jalrerio.play.stub;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the phone's SMS app, which a desktop has not: it only logs the message that would
 * have been sent.
 */
public class SmsStandIn {

    public static void send(String number, String body) {
        Gdx.app.log("SmsStandIn", number + ": " + body);
    }
}
