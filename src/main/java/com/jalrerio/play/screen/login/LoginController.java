/*
 * Drives the login screen by sending password, Facebook, Google, register and logout requests
 * through SocketController and handling the server's replies in receiveNotification. A successful
 * login fills Tracker's shared self record from the reply. It then moves to the user home screen
 * or, on a reconnect carrying a match id, back into that table. Values the reply does not carry
 * (the typed userName, and regUserName/regPsw for registration) are stored when the request is
 * sent so the matching reply can use them. Dialog button tags drive an SMS flow: "yes" reads an
 * account name, "kichhoat" switches the mode, and "done" picks a syntax by carrier and launches
 * the SMS app.
 */
package com.jalrerio.play.screen.login;

import com.jalrerio.play.GameMain;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.controller.BaseController;
import com.jalrerio.play.base.dialog.ConfirmDialog;
import com.jalrerio.play.base.dialog.ICallBack;
import com.jalrerio.play.base.element.ToastView;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.base.transition.ScreenTransitionFade;
import com.jalrerio.play.base.transition.ScreenTransitionGear;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.manager.PreferenceManager;
import com.jalrerio.play.manager.ScreenManager;
import com.jalrerio.play.manager.TPTimer;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.request.tablelist.JoinTableRequest;
import com.jalrerio.play.request.userhome.FbLoginRequest;
import com.jalrerio.play.request.userhome.GoogleLoginRequest;
import com.jalrerio.play.request.userhome.LoginRequest;
import com.jalrerio.play.request.userhome.LogoutRequest;
import com.jalrerio.play.request.userhome.RegisterRequest;
import com.jalrerio.play.response.userhome.FastLoginResponse;
import com.jalrerio.play.response.userhome.FbLoginResponse;
import com.jalrerio.play.response.userhome.LoginResponse;
import com.jalrerio.play.response.userhome.ReconnectionResponse;
import com.jalrerio.play.response.userhome.RegisterResponse;
import com.jalrerio.play.screen.lieng.base.ImageDialog;
import com.jalrerio.play.screen.lieng.base.Textboxdialog;
import com.jalrerio.play.screen.userhome.UserHomeController;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.util.MD5;
import com.jalrerio.play.util.Util;

public class LoginController extends BaseController<LoginScreen> implements LoginAndRegisterTB.LoginDialogListener,
    ConfirmDialog.DialogListener {

    /**
     * Built lazily on the first showExitApp call and reused on every later call.
     */
    private ConfirmDialog exitDialogGame;
    /**
     * Set in register and read back only when a successful RegisterResponse arrives, so a second
     * register before the reply overwrites the first pair.
     */
    private String regUserName;
    private String regPsw;
    public ImageDialog imgDL;
    /**
     * Second carrier dialog built in onCreate with the same title and the same listener as imgDL.
     */
    public ImageDialog kichHoatDL;
    /**
     * Name typed at login; the LoginResponse branch copies this into Tracker instead of taking a
     * name from the reply.
     */
    public String userName;
    private String MBis;
    /**
     * Body of the SMS chosen in the "done" branch, cleared to empty before each attempt so a
     * carrier outside 0 to 2 sends and reports an empty syntax rather than an earlier one.
     */
    private String smsSyntax;
    private String VNas;
    private String VTs;
    private String tels;
    /**
     * Account name read from the Textboxdialog on "yes"; appended after a space to the loai 1
     * message body.
     */
    private String accountName;

    public LoginController() {
    }

    @Override
    public void onCreate() {
        // The screen's constructor shows LoginAndRegisterTB on its stage, so this must run before
        // onResume fills that panel's fields.
        screen = new LoginScreen(this);

        // Opens only when not yet connected, so returning to the login screen keeps an existing
        // socket.
        if (!SocketController.getInstance().isConnected()) {
            SocketController.getInstance().open();
        }

        // Both dialogs report their button presses back to btnPressedDialog through this
        // controller.
        imgDL = new ImageDialog("Lựa chọn nhà mạng");
        imgDL.setListener(this);
        kichHoatDL = new ImageDialog("Lựa chọn nhà mạng");
        kichHoatDL.setListener(this);
    }

    @Override
    public void onResume() {

        // Each field is filled only when its key is stored, so an absent key leaves the field as
        // it was. After a registration "pass" is saved as an empty string, which is not null, so
        // the password box is then set to empty.
        if (PreferenceManager.getInstance().get("username", String.class) != null) {
            LoginAndRegisterTB.INSTANCE.loginName.setText(PreferenceManager.getInstance().get("username",
                String.class));
        }
        if (PreferenceManager.getInstance().get("pass", String.class) != null) {

            LoginAndRegisterTB.INSTANCE.loginPW.setText(PreferenceManager.getInstance().get("pass", String.class));
        }
        super.onResume();
    }

    @Override
    public boolean captureNotification(IResponse response) {
        // The base class gets first claim; exact class comparison means subclasses of these
        // responses are not claimed here.
        boolean cap = super.captureNotification(response);

        if (!cap) {
            Class<?> cls = response.getClass();
            if (cls == LoginResponse.class) {
                cap = true;
            } else if (cls == FastLoginResponse.class || cls == FbLoginResponse.class) {
                cap = true;
            } else if (cls == ReconnectionResponse.class) {
                cap = true;
            } else if (cls == RegisterResponse.class) {
                cap = true;
            }
        }
        return cap;
    }

    /**
     * Static so sign-in code outside this controller can call it without an instance; a null name
     * sends nothing.
     */
    public static void googleLogin(String name) {
        if (name != null) {
            GoogleLoginRequest req = new GoogleLoginRequest(name);

            SocketController.getInstance().send(req);
        }
    }

    /**
     * Sends the Facebook id together with GameMain.FBname. With a non-null id it also reports an
     * "fbregister" event when extendAction is present; null sends and reports nothing.
     */
    public static void fbLogin(String userName) {
        if (userName != null) {
            FbLoginRequest req = new FbLoginRequest(userName, GameMain.FBname);

            SocketController.getInstance().send(req);
        }
        if (userName != null) {
            if (GameMain.extendAction != null) {
                GameMain.extendAction.getAppflyer("fbregister", "fbregist", 1);
            }
        }
    }

    @Override
    public boolean receiveNotification(IResponse response) {
        super.receiveNotification(response);
        Class<?> cls = response.getClass();

        // Stays true for every handled type, failed replies included; only unhandled types return
        // false.
        boolean recv = true;

        if (cls == LoginResponse.class) {

            // Removes the overlay that logins put up, on both success and error.
            screen.hideLoading();

            if (response.statusCode) {

                /* Toast success */
                ToastView.text("Đăng nhập thành công!").duration(1.0f).show(screen.stage);

                LoginResponse login = (LoginResponse) response;

                // Tracker.self is filled field by field rather than replaced, and the avatar is
                // reset to the default texture before Util.getAvartarOnLogin runs.
                Tracker.getInstance().self.id = login.self.id;

                Tracker.getInstance().self.setMoney(login.self.money);
                Tracker.getInstance().self.setExp(login.self.exp);
                // The name comes from the one typed in logins, not from the reply.
                Tracker.getInstance().self.setName(userName);
                Tracker.getInstance().self.isActive = login.self.isActive;

                Tracker.getInstance().self.isShowGift = login.self.isShowGift;
                Tracker.getInstance().self
                    .setAvatar(AssetHelper.getInstance().userHomeAss.defaultAvatarTR);

                Util.getAvartarOnLogin();

                // Example: with islogAgain 1 and matchid 57, currentTable.tableId becomes 57, the
                // zone's controller screen is shown with a gear transition, a loading overlay is
                // shown on the current screen, and JoinTableRequest(57) is sent. A matchid of 0,
                // or any other islogAgain, goes to the user home screen.
                if (GameMain.islogAgain == 1 && login.matchid != 0) {
                    Tracker.getInstance().zone.currentTable.tableId = login.matchid;
                    ScreenManager.getInstance().show(Tracker.getInstance().zone.controllerCls,
                        ScreenTransitionGear.init(0.5f, true), new Long(100));
                    GameMain.getInstance().getCurScreen().showLoading();
                    JoinTableRequest req = new JoinTableRequest(Tracker.getInstance().zone.currentTable.tableId);

                    SocketController.getInstance().send(req);
                } else {
                    ScreenManager.getInstance().showScreen(UserHomeController.class,
                        ScreenTransitionFade.init(0.3f));
                }

            } else {
                /* Toast error */
                ToastView.text(response.error).duration(1.0f).show(screen.stage);
            }

        } else if (cls == FastLoginResponse.class) {

            screen.hideLoading();

            if (response.statusCode) {

                /* Toast success */
                ToastView.text("Đăng nhập thành công!").duration(1.0f).show(screen.stage);

                FastLoginResponse login = (FastLoginResponse) response;
                Tracker.getInstance().self.id = login.self.id;

                Tracker.getInstance().self.setMoney(login.self.money);
                // Unlike the password path, the name and the MD5 password are taken from the
                // reply.
                Tracker.getInstance().self.setName(login.self.name);
                Tracker.getInstance().self.setExp(login.self.exp);
                Tracker.getInstance().self.passInMd5 = login.self.passInMd5;
                Tracker.getInstance().self.isActive = login.self.isActive;

                Tracker.getInstance().self.isShowGift = login.self.isShowGift;
                Tracker.getInstance().self
                    .setAvatar(AssetHelper.getInstance().userHomeAss.defaultAvatarTR);

                Util.getAvartarOnLogin();

                if (GameMain.islogAgain == 1 && login.matchid != 0) {
                    Tracker.getInstance().zone.currentTable.tableId = login.matchid;
                    ScreenManager.getInstance().show(Tracker.getInstance().zone.controllerCls,
                        ScreenTransitionGear.init(0.5f, true), new Long(100));

                    JoinTableRequest req = new JoinTableRequest(Tracker.getInstance().zone.currentTable.tableId);

                    SocketController.getInstance().send(req);
                    // Here the overlay goes on the login screen after the join request is sent;
                    // the password path shows it on GameMain's current screen before sending.
                    screen.showLoading();
                } else {
                    ScreenManager.getInstance().showScreen(UserHomeController.class,
                        ScreenTransitionFade.init(0.3f));
                }
            } else {
                screen.hideLoading();
                /* Toast error */
                ToastView.text(response.error).duration(1.0f).show(screen.stage);
            }
        } else if (cls == RegisterResponse.class) {

            // The cast lets a failed registration show reg.contentReg rather than response.error.
            RegisterResponse reg = (RegisterResponse) response;
            if (response.statusCode) {
                // Copies the just-registered credentials into the login form so the user can sign
                // in without retyping them.
                screen.loginAndRegisterTB.setLoginText(regUserName, regPsw);
                ToastView.text("Đăng ký thành công!").duration(1.0f).show(screen.stage);

                // The password is not kept on disk; only the remember box stores one.
                PreferenceManager.getInstance().save("username", regUserName, String.class);
                PreferenceManager.getInstance().save("pass", "", String.class);

                LoginAndRegisterTB.INSTANCE.loginName.setText(PreferenceManager.getInstance()
                    .get("username", String.class));
                LoginAndRegisterTB.INSTANCE.loginPW.setText(regPsw);

                // Simulates a press of choiceBT by calling click on its most recently added
                // listener; the cast throws ClassCastException if that listener is of another
                // type.
                ChanceImageClickListener clickListener = (ChanceImageClickListener) LoginAndRegisterTB.INSTANCE.choiceBT
                    .getListeners().peek();
                clickListener.click();

                // Register fields are cleared only on success; on failure they keep what the user
                // typed.
                screen.loginAndRegisterTB.resetRGField();

            } else {
                ToastView.text(reg.contentReg).duration(1.0f).show(screen.stage);
            }
        } else if (cls == FbLoginResponse.class) {
            // Facebook and Google sign-in both answer with id 100001
            screen.hideLoading();
            // This path has no success toast and no reconnect check: a successful reply always
            // goes to the user home screen.
            FbLoginResponse login = (FbLoginResponse) response;
            if (response.statusCode) {
                Tracker.getInstance().self.id = login.self.id;
                Tracker.getInstance().self.setMoney(login.self.money);
                Tracker.getInstance().self.setName(login.self.name);
                Tracker.getInstance().self.setExp(login.self.exp);
                Tracker.getInstance().self.passInMd5 = login.self.passInMd5;
                Tracker.getInstance().self.isActive = login.self.isActive;
                Tracker.getInstance().self.setAvatar(AssetHelper.getInstance().userHomeAss.defaultAvatarTR);
                Util.getAvartarOnLogin();
                ScreenManager.getInstance().showScreen(UserHomeController.class, ScreenTransitionFade.init(0.3f));
            } else {
                ToastView.text(response.error).duration(1.0f).show(screen.stage);
            }
        } else {
            // Unhandled types report false so the caller knows this controller did not consume
            // them.
            recv = false;
        }

        return recv;
    }

    @Override
    public void Register(AssetHelper.EmotionDescription ed) {
    }

    @Override
    public void showExitApp() {

        if (exitDialogGame == null) {

            exitDialogGame = new ConfirmDialog("thoát game");
            exitDialogGame.button("OK", "ok", new ICallBack() {
                @Override
                public void call() {
                    // Ends the process outright; there is no logout request or state save first.
                    System.exit(1);
                }
            });

            exitDialogGame.setText("Bạn có muốn thoát khỏi game không?");
        }
        // Shown on whichever screen is current, not necessarily this controller's screen.
        exitDialogGame.show(GameMain.getInstance().getCurScreen().stage);
    }

    @Override
    public void logins(String name, String psw) {
        // Show loading panel
        screen.showLoading();

        // Kept for the LoginResponse branch, which sets Tracker's name from it.
        userName = name;

        // Only the MD5 digest is kept in Tracker; the request itself is built from psw as typed.
        Tracker.getInstance().self.passInMd5 = MD5.toMD5(psw);
        LoginRequest req = new LoginRequest(name, psw);

        SocketController.getInstance().send(req);

    }

    @Override
    public void logout() {

        LogoutRequest req = new LogoutRequest();

        SocketController.getInstance().send(req);

        // Local player data is cleared right after sending, without waiting for any reply.
        Tracker.getInstance().self.resetData();

    }

    @Override
    public void register(String name, String psw, String phone) {

        RegisterRequest req = new RegisterRequest(name, psw, phone);
        regUserName = name;
        regPsw = psw;

        SocketController.getInstance().send(req);
        // Reports a "register" event with value 2 when extendAction is present; the send above
        // happens regardless.
        if (GameMain.extendAction != null) {
            GameMain.extendAction.getAppflyer("register", "register", 2);
        }

    }

    @Override
    public void backBtnPressed() {
        // Exit app when press back button
        System.exit(1);
    }

    @Override
    public void btnPressedDialog(ConfirmDialog confirmDialog, String tag) {

        // Each tag is checked on its own after the base handling; tag.equals means a null tag
        // throws NullPointerException.
        super.btnPressedDialog(confirmDialog, tag);
        if (tag.equals("done")) {

            smsSyntax = "";
            // The SMS work is deferred 0.1 seconds through TPTimer instead of running inside the
            // button callback.
            TPTimer.schedule(new TPTimer.Task() {

                @Override
                public void run() {

                    // The "done" tag is expected only from an ImageDialog; another dialog type
                    // makes this cast throw inside the timer task, outside the try.
                    ImageDialog dl = (ImageDialog) confirmDialog;

                    // Any exception from launchSMSApp, including a null GameMain.extendAction,
                    // lands in the catch and shows the message text instead.
                    try {
                        // loai 1 (set on "yes") sends smsNumber from the config with syntax plus
                        // space plus accountName; loai 2 (set on "kichhoat") sends to tels with
                        // the syntax alone. Carriers 0, 1 and 2 map to VTi, VNa and MBi
                        // respectively.
                        if (dl.loai == 1) {
                            if (dl.getCarrier() == 0) {
                                smsSyntax = ConfigManager.getInstance().getCoreData().smsVTi;
                            }
                            if (dl.getCarrier() == 1) {
                                smsSyntax = ConfigManager.getInstance().getCoreData().smsVNa;
                            }
                            if (dl.getCarrier() == 2) {
                                smsSyntax = ConfigManager.getInstance().getCoreData().smsMBi;
                            }
                            GameMain.extendAction.launchSMSApp(ConfigManager.getInstance().getCoreData().smsNumber, smsSyntax
                                + " " + accountName);
                        } else if (dl.loai == 2) {
                            if (dl.getCarrier() == 0) {
                                smsSyntax = VTs;
                            }
                            if (dl.getCarrier() == 1) {
                                smsSyntax = VNas;
                            }
                            if (dl.getCarrier() == 2) {
                                smsSyntax = MBis;
                            }

                            GameMain.extendAction.launchSMSApp(tels, smsSyntax);
                        }

                    } catch (Exception e) {

                        // Device cannot send SMS: show the message syntax instead
                        ConfirmDialog confirmError = new ConfirmDialog(" ",
                            ConfirmDialog.ConfirmDialogType.NOTSUPPORT);
                        // The error text repeats the same body and number the launch attempt used,
                        // so the user can send it by hand.
                        if (dl.loai == 1) {
                            confirmError
                                .setText("Thiết bị của bạn không hỗ trợ nhắn tin. Cú pháp soạn là \"" + smsSyntax + " "
                                    + accountName + "\" gửi \"" + ConfigManager.getInstance().getCoreData().smsNumber + "\"");
                        } else if (dl.loai == 2) {
                            confirmError.setText("Thiết bị của bạn không hỗ trợ nhắn tin. Cú pháp soạn là \""
                                + smsSyntax + "\" gửi \"" + tels + "\"");
                        }
                        confirmError.show(screen.stage);
                    }

                }
            }, 0.1f);
        }
        if (tag.equals("yes")) {

            Textboxdialog tbd = (Textboxdialog) confirmDialog;
            accountName = tbd.getTextboxString();
            // An empty name sets dontExit to 1 and shows a toast; a non-empty name sets it to 0
            // and continues.
            if (accountName.length() > 0) {
                tbd.dontExit = 0;
                imgDL.loai = 1;
                // When all three carrier syntaxes match ignoring case no carrier choice is needed,
                // so the SMS is launched at once with smsVTi. Example: all three equal "NAP" sends
                // "NAP" plus space plus the account name. Otherwise imgDL is shown, and its "done"
                // press continues with loai 1.
                if (ConfigManager.getInstance().getCoreData().smsMBi
                    .equalsIgnoreCase(ConfigManager.getInstance().getCoreData().smsVNa)
                    && ConfigManager.getInstance().getCoreData().smsMBi
                    .equalsIgnoreCase(ConfigManager.getInstance().getCoreData().smsVTi)) {

                    try {
                        GameMain.extendAction.launchSMSApp(ConfigManager.getInstance().getCoreData().smsNumber,
                            ConfigManager.getInstance().getCoreData().smsVTi + " " + accountName);

                    } catch (Exception e) {
                        // Fallback when the device cannot launch the SMS app; the text quotes
                        // smsVTi as the syntax.
                        showWarningDialog(
                            "Thiết bị của bạn không hỗ trợ nhắn tin. Để nạp tiền vui lòng soạn tin \""
                                + ConfigManager.getInstance().getCoreData().smsVTi);
                    }
                } else {

                    imgDL.show(screen.stage);
                }
            } else {
                tbd.dontExit = 1;
                ToastView.text("Tên tài khoản không được để trống").duration(1.0f)
                    .show(screen.stage);
            }
        }

        if (tag.equals("kichhoat")) {
            // Only switches imgDL to the loai 2 path for its next "done"; no dialog is shown here.
            imgDL.loai = 2;

        }

    }

    /**
     * Builds a new NOTSUPPORT dialog on every call and shows it on this controller's screen stage.
     */
    private void showWarningDialog(String message) {

        ConfirmDialog confirmError = new ConfirmDialog(" ", ConfirmDialog.ConfirmDialogType.NOTSUPPORT);
        confirmError.setText(message);
        confirmError.show(screen.stage);
    }

}
