/*
 * Screen controllers build on this base, which ties one screen of type T to the app's server
 * responses, socket events and dialogs. Construction runs onCreate, and callers then drive show,
 * hide, onPause and onDispose. Responses pass through captureNotification and then
 * receiveNotification. Each socket or server state has its own handle method, which logs, toggles
 * the screen's loading indicator and opens one of its dialogs. Button presses on those dialogs
 * come back through btnPressedDialog, which retries the socket or exits the app. Two ConfirmDialog
 * fields keep the current prompt and the latest server notice so they can be reused or hidden
 * later.
 */
package com.jalrerio.play.base.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.jalrerio.play.base.CustomDialog;
import com.jalrerio.play.base.dialog.ConfirmDialog;
import com.jalrerio.play.base.dialog.ICallBack;
import com.jalrerio.play.base.element.ToastView;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.base.screen.BaseScreen;
import com.jalrerio.play.base.screen.IScreen;
import com.jalrerio.play.base.transition.IScreenTransition;
import com.jalrerio.play.base.transition.ScreenTransitionFade;
import com.jalrerio.play.base.transition.ScreenTransitionGear;
import com.jalrerio.play.manager.ScreenManager;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.request.userhome.UpdateCashRequest;
import com.jalrerio.play.response.common.AddFriendResponse;
import com.jalrerio.play.response.common.IAPResponse;
import com.jalrerio.play.response.common.InvalidSessionResponse;
import com.jalrerio.play.response.common.NotifyResponse;
import com.jalrerio.play.response.userhome.ChargingCardResponse;
import com.jalrerio.play.screen.login.LoginController;
import com.jalrerio.play.screen.userhome.UserHomeController;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.util.Util;

public abstract class BaseController<T extends BaseScreen< ? >> implements IController {
    /**
     * Current prompt from showConfirmDialog. It also acts as a guard, so a second prompt is not
     * stacked while this one is still on the stage.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Latest dialog built for a NotifyResponse. Each new notice replaces this reference, so
     * onPause and onDispose can hide only the most recent one.
     */
    private ConfirmDialog confirmError;
    // screen quản lý bởi controller
    protected T screen;
    /**
     * Last value passed to setData.
     */
    public Object userObject;

    public BaseController() {
        // onCreate runs during construction, before subclass field initializers execute, so an
        // override must not rely on them.
        initialize();
    }

    protected void initialize() {
        onCreate();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        // Hides only the notice dialog; the confirmDialog prompt stays attached across a pause.
        if (confirmError != null)
            confirmError.hide();
    }

    @Override
    public void onDispose() {
        if (confirmError != null) {
            confirmError.hide();
        }
    }

    @Override
    public void show() {
        // Every dialog still held in the static instances lists of CustomDialog and ConfirmDialog
        // is handed to Util.freeActor when this controller is shown.
        for (CustomDialog customDialog : CustomDialog.instances) {
            Util.freeActor(customDialog);
        }
        for (ConfirmDialog dialog : ConfirmDialog.instances) {
            Util.freeActor(dialog);
        }
    }

    @Override
    public void hide() {
        // screen must be assigned before hide or any handler below runs, since it is dereferenced
        // without a null check.
        screen.hideLoading();
    }

    // *********************************************
    // DIALOG
    //
    public void logoutAndShowLoginTabDialog() {
        // On the home controller itself, logout and relogin happen in place. Elsewhere the app
        // first switches to the home screen with a 0.5 second gear transition.
        if (this instanceof UserHomeController) {
            ((UserHomeController) this).logout();
            ((UserHomeController) this).relogin();
        } else {
            // The casts that follow assume the current controller is a UserHomeController as soon
            // as showScreen returns.
            ScreenManager.getInstance().showScreen(UserHomeController.class, ScreenTransitionGear.init(0.5f, false));
            ((UserHomeController) ScreenManager.getInstance().getCurrentController()).logout();
            ((UserHomeController) ScreenManager.getInstance().getCurrentController()).relogin();
        }
    }

    public void showLoginTabDialog() {
        // The prompt asks the user to log in again, and OK switches to the login screen with a 0.3
        // second fade. Through the guard in showConfirmDialog, it is skipped while another prompt
        // is on stage.
        showConfirmDialog("Vui lòng đăng nhập lại.", new ICallBack() {
            @Override
            public void call() {
                ScreenManager.getInstance().showScreen(LoginController.class, ScreenTransitionFade.init(0.3f));
            }
        });
    }

    public void exitApp() {
        // Clearing the input processor stops further touches during the delay before exit.
        Gdx.input.setInputProcessor(null);
        // The exit runs as an action on the screen's commonLayer, so it fires from that actor's
        // act once 0.1 seconds have passed.
        screen.commonLayer.addAction(Actions.delay(0.1f, Actions.run(new Runnable() {
            public void run() {
                Gdx.app.exit();
                System.exit(0);
            }
        })));
    }

    @Override
    public boolean captureNotification(IResponse response) {
        SmartLogger.getInstance().info(this, "Check capture response: " + response.getClass().getCanonicalName());
        // Uses exact class comparison: only these five response types are captured, and a subclass
        // of any of them does not match.
        return response.getClass() == InvalidSessionResponse.class || response.getClass() == AddFriendResponse.class || response.getClass() == IAPResponse.class
                || response.getClass() == NotifyResponse.class
                || response.getClass() == ChargingCardResponse.class;
    }

    public void showConfirmDialog(String msg, ICallBack whenOkClick) {
        // A new dialog is built only when none exists or the previous one is no longer among the
        // stage's actors, checked by identity. While one is showing, the call is dropped along
        // with its message and callback.
        if (confirmDialog == null || !screen.stage.getActors().contains(confirmDialog, true)) {
            confirmDialog = new ConfirmDialog("Thông Báo");
            confirmDialog.button("OK", "ok", whenOkClick);
            confirmDialog.setText(msg);
            // This variant hides the close control; the titled overload below keeps it.
            confirmDialog.hideClose();
            confirmDialog.show(screen.stage);
        }
    }

    public void showConfirmDialog(String msg, String title, ICallBack whenOkClick) {
        if (confirmDialog == null || !screen.stage.getActors().contains(confirmDialog, true)) {
            confirmDialog = new ConfirmDialog(title);
            confirmDialog.button("OK", "ok", whenOkClick);
            confirmDialog.setText(msg);
            confirmDialog.show(screen.stage);
        }
    }

    @Override
    public boolean receiveNotification(IResponse response) {
        //neu bi block tu truoc thi response nao cung unblock
        Util.hideLoading();
        SmartLogger.getInstance().info(this, "Receive response: " + response.getClass().getCanonicalName());
        // An invalid session short-circuits to the re-login prompt. It is the only case returning
        // true; every other path returns false.
        if (response.getClass() == InvalidSessionResponse.class) {
            showLoginTabDialog();
            return true;
        }
        if (response.getClass() == AddFriendResponse.class) {
            screen.showAddFriendResult((AddFriendResponse) response);
        } else if (response.getClass() == IAPResponse.class) {// cập nhật xu sau khi nạp thành công
            excuteIapChargingResponse((IAPResponse) response);
        } else if (response.getClass() == ChargingCardResponse.class) {
            // A charging-card response removes the alert dialog only when its status is
            // successful; a failure leaves the dialog in place.
            if (response.statusCode) {
                Util.removeAlertDialog();
            }
        } else if (response.getClass() == NotifyResponse.class) {
            final NotifyResponse res = ((NotifyResponse) response);
            // A fresh NOTSUPPORT dialog with a blank title and the server's text is created for
            // every notice. Earlier notice dialogs are not hidden here.
            confirmError = new ConfirmDialog(" ", ConfirmDialog.ConfirmDialogType.NOTSUPPORT);
            confirmError.setText(res.text);
            confirmError.show(screen.stage);
        }
        return false;
    }

    /**
     * cập nhật xu sau khi nạp thành công
     *
     * @param response
     */
    private void excuteIapChargingResponse(IAPResponse response) {
        // Hides the screen's own loading as well, after receiveNotification already called
        // Util.hideLoading.
        screen.hideLoading();
        if (response.statusCode) {
            // On success, the charged amount is formatted through Util.formMoney into the message,
            // and an UpdateCashRequest is then sent over the socket.
            String content = "Bạn đã nạp thành công " + Util.formMoney(response.chargingAmount, true) + " vào tài khoản. Chúc bạn có những giây phút vui vẻ";
            screen.showIapChargingResultDialog(content);
            UpdateCashRequest req = new UpdateCashRequest();
            SocketController.getInstance().send(req);
        } else {
            // Failure shows a fixed message asking the user to log in again and check the balance,
            // and no request is sent.
            String content = "Xảy ra lỗi trong quá trình thanh toán. Vui lòng đăng nhập lại tài khoản và kiểm tra số tiền trong tài khoản";
            screen.showIapChargingResultDialog(content);
        }
    }

    @Override
    public boolean handleServerMaintain() {
        SmartLogger.getInstance().error(this, "Showing server maintanin dialog");
        // Loading is hidden before the maintenance dialog opens. This handler, like each handle
        // method below, returns false.
        screen.hideLoading();
        screen.showServerMaintainDialog();
        return false;
    }

    @Override
    public boolean handleServerNotFeedback() {
        SmartLogger.getInstance().error(this, "Feedback error");
        // Shows a two second toast rather than a dialog, so no retry choice is offered, unlike the
        // feedback timeout case.
        ToastView.text("Không nhận được phản hồi từ server").duration(2f).show(screen.stage);

        screen.hideLoading();

        return false;
    }

    @Override
    public boolean handleNetworkError() {
        SmartLogger.getInstance().error(this, "Socket error");
        screen.hideLoading();
        screen.showNetworkErrorDialog();

        return false;
    }

    @Override
    public boolean handleNetworkConnecting() {
        SmartLogger.getInstance().error(this, "Opening socket");
        // Connecting and reconnecting show the loading overlay with a status message.
        // handleNetworkConnect, handleNetworkReconnected and the error handlers hide it again.
        screen.showLoading("Đang kết nối đến server...");
        return false;
    }

    @Override
    public boolean handleNetworkConnect() {
        SmartLogger.getInstance().error(this, "Socket connected");
        ToastView.text("Đã kết nối đến server").duration(1f).show(screen.stage);
        screen.hideLoading();
        return false;
    }

    @Override
    public boolean handleNetworkDisconnect() {
        // Only logs; the loading state and dialogs are left unchanged.
        SmartLogger.getInstance().info(this, "Network disconnect");
        return false;
    }

    @Override
    public boolean handleNetworkReconnecting() {
        SmartLogger.getInstance().error(this, "Re-connecting socket");
        screen.showLoading("Đang kết nối lại đến server...");
        return false;
    }

    @Override
    public boolean handleNetworkReconnected() {
        SmartLogger.getInstance().info(this, "Socket reconnected");

        screen.hideLoading();

        return false;
    }

    @Override
    public boolean handleFeedbackTimeout() {
        SmartLogger.getInstance().info(this, "Socket feedback timeout");

        screen.hideLoading();
        screen.showFeedBackErrorDialog();

        return false;
    }

    @Override
    public boolean handleDeviceOffline() {
        SmartLogger.getInstance().error(this, "Device network offline");
        screen.showDeviceOfflineDialog();
        return false;
    }

    @Override
    public boolean handleSlowNetworkSpeed() {
        // only when the loading dialog is currently attached
        if (screen.loadingDialog != null) {
            if (screen.loadingDialog.getParent() != null) {
                screen.loadingDialog.forceShowLoadingIcon();
            }
        }

        return false;
    }

    @Override
    public IScreen getScreen() {
        return screen;
    }

    @Override
    public void btnPressedDialog(ConfirmDialog confirmDialog, String tag) {
        // The dialog checks are separate if statements, each comparing by identity against one of
        // the screen's dialog fields. A dialog matching none of them is ignored.
        if (confirmDialog == screen.deviceOfflineDialog) {
            // ok retries the socket and cancel exits; any other tag does nothing.
            if ("ok".equals(tag)) {
                // retry opening socket  
                SocketController.getInstance().open();
            } else if ("cancel".equals(tag)) {
                exitApp();
            }
        }
        if (confirmDialog == screen.networkErrorDialog) {
            if ("ok".equals(tag)) {
                // retry opening socket  
                SocketController.getInstance().open();
            } else if ("cancel".equals(tag)) {
                exitApp();
            }
        }
        if (confirmDialog == screen.serverNotBoundDialog) {
            // This dialog retries through reOpenByUser rather than open.
            if ("ok".equals(tag)) {
                // retry opening socket  
                SocketController.getInstance().reOpenByUser();
            } else if ("cancel".equals(tag)) {
                exitApp();
            }
        }
        // Here any tag other than ok, not only cancel, exits the app.
        if (confirmDialog == screen.feedbackErrorDialog) {
            if ("ok".equals(tag)) {
                // try open socket  
                SocketController.getInstance().open();
            } else {
                exitApp();
            }
        }
        if (confirmDialog == screen.versionDialog) {
            // Only cancel is handled. isUpdate 1 goes to the login screen with a 0.3 second fade,
            // 2 exits, and any other value does nothing.
            if ("cancel".equals(tag)) {
                IScreenTransition transition;
                if (screen.isUpdate == 1) {
                    transition = ScreenTransitionFade.init(0.3f);
                    ScreenManager.getInstance().showScreen(LoginController.class, transition);
                } else if (screen.isUpdate == 2) {
                    exitApp();
                }
            }
        }
    }

    @Override
    public void backBtnPressed() {

    }

    @Override
    public void setData(Object obj) {
        // Stores the object, then calls update, which is empty here; the data is applied only
        // where a subclass overrides update.
        userObject = obj;
        update();
    }

    public void update() {
        /* does nothing in this class*/
    }
}
