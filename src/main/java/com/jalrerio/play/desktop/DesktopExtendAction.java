/*
 * Implements the platform actions on desktop by forwarding each call to helper classes or to
 * libGDX. Links open through Gdx.net, sharing is only logged, and both logout calls end in the
 * same sign-out.
 */
package com.jalrerio.play.desktop;

import com.badlogic.gdx.Gdx;
import com.jalrerio.play.screen.login.ExtendAction;
import com.jalrerio.play.stub.AppsFlyerStandIn;
import com.jalrerio.play.stub.SignInStandIn;
import com.jalrerio.play.stub.SmsStandIn;

/**
 * Desktop side of the platform bridge. Sign-in, SMS and AppsFlyer go to the local stand-ins.
 */
public class DesktopExtendAction implements ExtendAction {

    @Override
    public void launchSMSApp(String number, String body) {
        SmsStandIn.send(number, body);
    }

    @Override
    public void facebookLogin(String action) {
        SignInStandIn.facebook(action);
    }

    @Override
    public void googleLogin() {
        SignInStandIn.google();
    }

    @Override
    public void facebookShare(String appName, String description, String link) {
        // Nothing is shared on desktop; only the app name and the link reach the log.
        Gdx.app.log("DesktopExtendAction", "share " + appName + ": " + link);
    }

    @Override
    public void openLinkExtend(String action) {
        Gdx.net.openURI(action);
    }

    @Override
    public void callFacebookLogout() {
        SignInStandIn.signOut();
    }

    @Override
    public void callGPLogout() {
        SignInStandIn.signOut();
    }

    @Override
    public void getAppflyer(String event, String name, int type) {
        // name and type are joined by a space into one detail string, e.g. "bet 3".
        AppsFlyerStandIn.track(event, name + " " + type);
    }

    @Override
    public void AppsFlyerPurchase(long money, String type, String id) {
        // Amount, type and id are joined with spaces, e.g. "5000 card abc".
        AppsFlyerStandIn.track("purchase", money + " " + type + " " + id);
    }
}
