/*
 * Controllers implement this contract for lifecycle calls, screen access, data passing and
 * back-button handling, plus the ConfirmDialog button listener it extends. Responses arrive
 * through captureNotification and receiveNotification, and each socket or server state has its own
 * boolean handle method. In BaseController, every handle method returns false.
 */
package com.jalrerio.play.base.controller;

import com.jalrerio.play.base.dialog.ConfirmDialog;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.base.screen.IScreen;

public interface IController extends ConfirmDialog.DialogListener {
    // basic methods	
    void onCreate();
    void onResume();
    void onPause();
    void onDispose();
    IScreen getScreen();
    void setData(Object obj);
    void show();
    void hide();


    void backBtnPressed();

    // message receive methods
    boolean receiveNotification(IResponse response);
    boolean captureNotification(IResponse response);

    boolean handleServerMaintain();
    boolean handleServerNotFeedback();
    boolean handleNetworkError();
    boolean handleNetworkConnecting();
    boolean handleNetworkConnect();
    boolean handleNetworkDisconnect();
    boolean handleNetworkReconnecting();
    boolean handleNetworkReconnected();
    boolean handleFeedbackTimeout();
    boolean handleDeviceOffline();
    boolean handleSlowNetworkSpeed();
}
