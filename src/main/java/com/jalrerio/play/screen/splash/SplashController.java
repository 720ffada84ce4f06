/*
 * Handles the server's login reply after the splash screen auto-logs in. captureNotification
 * claims both login response types on top of whatever the base class captures, while
 * receiveNotification acts on LoginResponse alone. It copies the player's data into the shared
 * Tracker, then goes to a rejoined table, the user home screen or back to the login screen.
 * userName must be set before the request is sent, because the reply does not carry the name.
 */
package com.jalrerio.play.screen.splash;

import com.jalrerio.play.GameMain;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.controller.BaseController;
import com.jalrerio.play.base.element.ToastView;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.base.transition.IScreenTransition;
import com.jalrerio.play.base.transition.ScreenTransitionFade;
import com.jalrerio.play.base.transition.ScreenTransitionGear;
import com.jalrerio.play.manager.ScreenManager;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.request.tablelist.JoinTableRequest;
import com.jalrerio.play.response.userhome.FastLoginResponse;
import com.jalrerio.play.response.userhome.LoginResponse;
import com.jalrerio.play.screen.login.LoginController;
import com.jalrerio.play.screen.userhome.UserHomeController;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.util.Util;

public class SplashController extends BaseController<SplashScreen> {
    /**
     * Filled by SplashScreen from the saved username just before it sends the login request, and
     * copied into the tracked player on success.
     */
    public String userName;

    @Override
    public void onCreate() {
        screen = new SplashScreen(this);
    }

    @Override
    public boolean captureNotification(IResponse response) {
        // Base capture runs first; the type checks below can only add a capture, never withdraw
        // one.
        boolean cap = super.captureNotification(response);
        if (!cap) {
            Class<?> cls = response.getClass();
            if (cls == FastLoginResponse.class) {
                cap = true;
            } else if (cls == LoginResponse.class) {
                cap = true;
            }
        }
        return cap;
    }

    @Override
    public boolean receiveNotification(IResponse response) {
        super.receiveNotification(response);
        // Stays false for every type except LoginResponse, including FastLoginResponse even though
        // it is captured above.
        boolean recv = false;
        Class<?> cls = response.getClass();
        if (cls == LoginResponse.class) {
            recv = true;

            // Hidden on both success and failure, since either branch moves to another screen.
            screen.hideLoading();
            if (response.statusCode) {
                ToastView.text("Đăng nhập thành công!").duration(1f).show(screen.stage);

                LoginResponse loginResponse = (LoginResponse) response;
                Tracker.getInstance().self.id = loginResponse.self.id;
                Tracker.getInstance().self.setMoney(loginResponse.self.money);
                Tracker.getInstance().self.setExp(loginResponse.self.exp);
                Tracker.getInstance().self.setName(userName);
                Tracker.getInstance().self.isActive = loginResponse.self.isActive;
                Tracker.getInstance().self.isShowGift = loginResponse.self.isShowGift;
                // The default avatar is set first so the player has one before
                // Util.getAvartarOnLogin runs.
                Tracker.getInstance().self.setAvatar(AssetHelper.getInstance().userHomeAss.defaultAvatarTR);

                Util.getAvartarOnLogin();

                // Rejoin happens only when islogAgain is exactly 1 and the server reports a
                // nonzero match id; a matchid of 0 sends the player home instead.
                if (GameMain.islogAgain == 1 && loginResponse.matchid != 0) {


                    // The table id must be stored before the join request is built from it.
                    Tracker.getInstance().zone.currentTable.tableId = loginResponse.matchid;
                    ScreenManager.getInstance().show(Tracker.getInstance().zone.controllerCls, ScreenTransitionGear.init(0.5f, true), 100l);
                    GameMain.getInstance().getCurScreen().showLoading();
                    JoinTableRequest joinTableRequest = new JoinTableRequest(Tracker.getInstance().zone.currentTable.tableId);
                    SocketController.getInstance().send(joinTableRequest);

                } else {

                    ScreenManager.getInstance().showScreen(UserHomeController.class, ScreenTransitionFade.init(0.3f));
                }
            } else {
                // A failed login shows the server's error text and falls back to the manual login
                // screen.
                ToastView.text(response.error).duration(1f).show(screen.stage);
                IScreenTransition transition = ScreenTransitionFade.init(0.3f);
                ScreenManager.getInstance().showScreen(LoginController.class, transition);
            }

        }
        return recv;
    }
}
