package com.jalrerio.play.stub;

import com.badlogic.gdx.Gdx;
import com.jalrerio.play.GameMain;

/**
 * Stand-in for Facebook and Google sign-in, which can't be had here. It hands back a local fake
 * identity through GameMain's sign-in callbacks; the client then logs in with it (code 100001) and
 * the game server stand-in accepts it.
 */
public class SignInStandIn {
    public static final String FB_ID = "100001", FB_NAME = "Facebook Tester", GP_EMAIL = "tester@example.com";

    public static void facebook(final String action) {
        Gdx.app.log("SignInStandIn", "facebook " + action);
        if ("fblogin".equals(action)) {
            Gdx.app.postRunnable(new Runnable() {
                public void run() {
                    GameMain.getInstance().setFbUserName(FB_ID, "", FB_NAME);
                }
            });
        }
    }

    /**
     * Never asks the user and never fails, unlike a real Google sign-in, where the user picks an
     * account or cancels.
     */
    public static void google() {
        Gdx.app.postRunnable(new Runnable() {
            public void run() {
                GameMain.getInstance().setGoogleUserName(GP_EMAIL, "", "gp1");
            }
        });
    }

    /**
     * Only logs. A real Facebook or Google sign-out clears the signed-in account, but nothing is
     * cleared here.
     */
    public static void signOut() {
        Gdx.app.log("SignInStandIn", "sign out");
    }
}
