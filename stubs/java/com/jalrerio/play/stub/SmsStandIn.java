package com.jalrerio.play.stub;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the phone's SMS app, which a desktop has not: it only logs and keeps the last
 * message that would have been sent.
 */
public class SmsStandIn {
    public static String lastNumber, lastBody;

    public static void send(String number, String body) {
        lastNumber = number;
        lastBody = body;
        Gdx.app.log("SmsStandIn", number + ": " + body);
    }
}
