/*
 * Declares the calls the game makes into platform code for sign-in, sharing, SMS, links and event
 * tracking. Each platform supplies its own implementation.
 */
package com.jalrerio.play.screen.login;

/**
 * Bridge from the game to the platform (social sign-in and share, SMS, links, install tracking).
 */
public interface ExtendAction {

    void launchSMSApp(String number, String body);

    void facebookLogin(String action);

    void googleLogin();

    void facebookShare(String appName, String description, String link);

    void openLinkExtend(String action);

    void callFacebookLogout();

    void callGPLogout();

    void getAppflyer(String event, String name, int type);

    void AppsFlyerPurchase(long money, String type, String userId);
}
