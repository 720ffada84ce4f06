/*
 * Builds the login screen's central panel as a libGDX Table with a login form, a registration form
 * and a row of alternative sign-in buttons. The constructor builds the registration table first,
 * then the login table, then the method row. It then swaps the login table into the registration
 * table's cell, so login is what shows first. Both forms share one cell, and the toggle buttons
 * replace that cell's actor rather than hiding it. Validated credentials go to the LoginController
 * taken from the screen, and the remember-me choice is kept in PreferenceManager.
 */
package com.jalrerio.play.screen.login;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.actor.TPTextField;
import com.jalrerio.play.base.element.ToastView;
import com.jalrerio.play.manager.PreferenceManager;
import com.jalrerio.play.request.userhome.FastLoginRequest;
import com.jalrerio.play.screen.lieng.base.MTextForm;
import com.jalrerio.play.screen.lieng.base.Textboxdialog;
import com.jalrerio.play.socket.SocketController;

public class LoginAndRegisterTB extends Table {

    public Image loginBT;
    public Image choiceBT;
    public Image registryBT;
    public TPTextField loginName, loginPW;
    public TPTextField registryName, registryPW, registryRePW, registryPhone;
    public CheckBox remLogin;
    public Table loginTB;
    public Table buttonFrame;
    public Table registryTB;
    public Table loginMethodTB;
    public Label passwordNoteLB, forgotPasswordLB;
    public LoginController listener;
    public LoginScreen screen;
    /**
     * Reassigned by every constructor call, so it always refers to the most recently built panel.
     */
    public static LoginAndRegisterTB INSTANCE;
    public Textboxdialog tboxDL;

    public LoginAndRegisterTB(final LoginScreen screen) {
        INSTANCE = this;
        this.screen = screen;
        // The panel covers the whole common layer of the screen, so its top/center alignment is
        // relative to that layer.
        setBounds(0, 0, screen.commonLayer.getWidth(), screen.commonLayer.getHeight());
        listener = (LoginController) screen.getController();
        // This order matters: initRgTable adds registryTB as the first cell, which the swap below
        // then replaces with loginTB.
        initRgTable();
        initLoginTable();
        initChoiceLoginMethodTable();
        // getCell returns null when the actor is not a child, so the swap only runs while the
        // registration table occupies the cell.
        if (getCell(registryTB) != null) {
            getCell(registryTB).setActor(loginTB).size(165, 150).padTop(47f).align(Align.center);
        }
    }

    public void initChoiceLoginMethodTable() {
        // Starts a new row so the sign-in buttons sit below the shared form cell instead of beside
        // it.
        row();
        loginMethodTB = new Table();
        Image faceBT = new Image(AssetHelper.getInstance().newLoginAss.btn_fbTR);
        Image gPlusBT = new Image(AssetHelper.getInstance().loginAss.icon_gp);
        Image quickPlayBT = new Image(AssetHelper.getInstance().loginAss.btn_choingay);
        loginMethodTB.add(faceBT).size(148, 25.5f).padBottom(2);
        loginMethodTB.add(quickPlayBT).size(148, 25.5f).padBottom(2).padLeft(3);
        add(loginMethodTB).padTop(3f);

        // Quick play sends a FastLoginRequest built from the device MAC id directly over the
        // socket, bypassing the controller and the form fields.
        new ChangeColorClickListener(quickPlayBT) {
            @Override
            public void click() {
                LoginAndRegisterTB.this.screen.showLoading();
                FastLoginRequest req = new FastLoginRequest(GameMain.getInstance().getMacID());
                SocketController.getInstance().send(req);
            }
        };
        new ChangeColorClickListener(faceBT) {
            @Override
            public void click() {
                // On desktop the social logins only show the not-supported message; other
                // platforms hand off to the extendAction bridge.
                if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
                    GameMain.getInstance().notSupportMessage();
                } else {
                    LoginAndRegisterTB.this.setColor(initCorlor);
                    GameMain.extendAction.facebookLogin("fblogin");
                }
            }
        };
        new ChangeColorClickListener(gPlusBT) {
            @Override
            public void click() {
                if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
                    GameMain.getInstance().notSupportMessage();
                } else {
                    LoginAndRegisterTB.this.setColor(initCorlor);
                    GameMain.extendAction.googleLogin();
                }
            }
        };
    }

    // Switches between the login and the registration table
    public void processListenerChoiceBT(Image chanceTab, final int state) {
        TextureRegion[] regions = new TextureRegion[]{AssetHelper.getInstance().newLoginAss.btn_dangkyTR, AssetHelper.getInstance().newLoginAss.btn_dangnhapTR};

        new ChanceImageClickListener(chanceTab, regions, state) {
            @Override
            public void click() {
                whenChangeTabBTClick();
            }

            // Swaps whichever form is in the shared cell for the other and records 1 after showing
            // login or 0 after showing registration. The size and padding are reapplied because
            // setActor keeps the cell but the values must match the ones used at creation.
            public void whenChangeTabBTClick() {
                if (getCell(registryTB) != null) {
                    getCell(registryTB).setActor(loginTB).size(165, 150).padTop(47f).align(Align.center);
                    this.state = 1;
                } else {
                    getCell(loginTB).setActor(registryTB).size(165, 150).padTop(47f).align(Align.center);
                    this.state = 0;
                }
            }
        };
    }

    /**
     * Builds the registration form and adds it to this table as the cell that later holds either
     * form. Its rows are title, name, password, confirm password, the button frame and the
     * password note.
     */
    public void initRgTable() {
        registryTB = new Table();
        align(Align.center | Align.top);
        registryTB.align(Align.center | Align.top);
        Image imgBg = new Image(AssetHelper.getInstance().newLoginAss.bg_dangkiTR);
        registryTB.setBackground(imgBg.getDrawable());

        // This 165 by 150 cell with 47 top padding is the geometry every later swap reuses.
        add(registryTB).size(165, 150).padTop(47f).align(Align.center);
        Label registerTitle = new Label("ĐĂNG KÝ", AssetHelper.getInstance().commonAss.largeLS);
        registryTB.add(registerTitle).align(Align.center);
        registryName = initField(registryTB, AssetHelper.getInstance().newLoginAss.personalTR, "Tên tài khoản", false);
        registryPW = initField(registryTB, AssetHelper.getInstance().newLoginAss.lockTR, "Mật khẩu", true);
        registryRePW = initField(registryTB, AssetHelper.getInstance().newLoginAss.lockTR, "Nhập lại mật khẩu", true);
        registryTB.row();
        registryTB.add(initRgButtonFrame()).size(143, 29);
        registryTB.row();
        passwordNoteLB = new Label("(*) Mật khẩu tối thiểu 6 ký tự ", AssetHelper.getInstance().commonAss.mediumLS);
        registryTB.add(passwordNoteLB).align(Align.right).pad(3f);
    }

    public Table initRgButtonFrame() {
        Table rgButtonFrame = new Table();
        Image choiceBT = new Image(AssetHelper.getInstance().newLoginAss.btn_dangnhapTR);
        // This toggle button goes back to the login form.
        processListenerChoiceBT(choiceBT, 0);
        registryBT = new Image(AssetHelper.getInstance().newLoginAss.btn_dangkyTR);
        rgButtonFrame.add(registryBT).size(68, 26).padRight(3f);
        rgButtonFrame.add(choiceBT).size(68, 26);
        new ChangeColorClickListener(registryBT) {
            @Override
            public void click() {
                sendMessageRegister();
            }
        };
        return rgButtonFrame;
    }

    /**
     * Builds the login form and restores remembered credentials.
     */
    public void initLoginTable() {
        // The shared dialog text field style gets its font and a one-pixel cursor here, before
        // loginName and loginPW are created from it.
        AssetHelper.getInstance().newLoginAss.dialogTextFieldStyle.font = AssetHelper.getInstance().commonAss.smallFont;
        AssetHelper.getInstance().newLoginAss.dialogTextFieldStyle.cursor = new TextureRegionDrawable(AssetHelper.getInstance().commonAss.onePixel);
        loginTB = new Table();
        align(Align.center | Align.top);
        loginTB.align(Align.center | Align.top);
        loginTB.center();
        loginTB.setBackground(new TextureRegionDrawable(AssetHelper.getInstance().newLoginAss.bg_dangkiTR));
        Label loginTitle = new Label("ĐĂNG NHẬP", AssetHelper.getInstance().commonAss.largeLS);
        loginTB.add(loginTitle).align(Align.center);
        loginName = initField(loginTB, AssetHelper.getInstance().newLoginAss.personalTR, "Tên tài khoản", false);
        loginPW = initField(loginTB, AssetHelper.getInstance().newLoginAss.lockTR, "Mật khẩu", true);
        loginTB.row();
        remLogin = new CheckBox("Nhớ tài khoản", AssetHelper.getInstance().newLoginAss.checkCbStyle);
        remLogin.getImageCell().width(16).height(16);
        loginTB.add(remLogin).align(Align.left).pad(2f);
        loginTB.row();
        buttonFrame = initButtonFrame();
        loginTB.add(buttonFrame).size(143, 29);
        // When "enable" is true, the saved username and password are filled in only if present and
        // the box is ticked. Otherwise the flag is written back as false.
        if (PreferenceManager.getInstance().get("enable", Boolean.class)) {
            if (PreferenceManager.getInstance().get("username", String.class) != null) {
                loginName.setText(PreferenceManager.getInstance().get("username", String.class));
            }
            if (PreferenceManager.getInstance().get("pass", String.class) != null)
                loginPW.setText(PreferenceManager.getInstance().get("pass", String.class));
            remLogin.setChecked(true);
        } else {
            remLogin.setChecked(false);
            PreferenceManager.getInstance().save("enable", false, Boolean.class);
        }
        loginTB.row();
        forgotPasswordLB = new Label("Quên mật khẩu?", AssetHelper.getInstance().commonAss.mediumLS);
        loginTB.add(forgotPasswordLB).align(Align.right).pad(3f);
        forgotPasswordLB.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A new dialog is built on each click and wired to the screen's controller, so the
                // recovery request is handled there, not in this panel.
                tboxDL = new Textboxdialog("Lấy lại mật khẩu");
                tboxDL.setListener(screen.controller);
                tboxDL.show(screen.stage);
                super.clicked(event, x, y);
            }
        });
        loginTB.setVisible(true);
    }

    /**
     * Builds the login row: a toggle to the registration form on the left and the login button on
     * the right, 68 by 26 each.
     */
    public Table initButtonFrame() {
        buttonFrame = new Table();
        choiceBT = new Image(AssetHelper.getInstance().newLoginAss.btn_dangkyTR);
        processListenerChoiceBT(choiceBT, 1);
        buttonFrame.add(choiceBT).size(68, 26).padRight(3f);
        loginBT = new Image(AssetHelper.getInstance().newLoginAss.btn_dangnhapTR);
        new ChangeColorClickListener(loginBT) {
            @Override
            public void click() {
                // The remember-me state is saved or cleared before validation, so even a rejected
                // attempt updates the stored credentials.
                if (remLogin.isChecked()) {
                    PreferenceManager.getInstance().save("username", loginName.getText(), String.class);
                    PreferenceManager.getInstance().save("pass", loginPW.getText(), String.class);
                    PreferenceManager.getInstance().save("enable", true, Boolean.class);
                } else {
                    PreferenceManager.getInstance().save("username", "", String.class);
                    PreferenceManager.getInstance().save("pass", "", String.class);
                    PreferenceManager.getInstance().save("enable", false, Boolean.class);
                }
                // The loading indicator and the "lastlogin" marker only follow when
                // sendMessageLogin actually handed the credentials to the controller.
                if (sendMessageLogin()) {
                    PreferenceManager.getInstance().save("lastlogin", "toplayglogin", String.class);
                    LoginAndRegisterTB.this.screen.showLoading("");
                }
            }
        };
        buttonFrame.add(loginBT).size(68, 26);
        return buttonFrame;
    }

    /**
     * Validates the registration fields in a fixed order and shows a one-second toast for the
     * first rule that fails; only a fully valid form reaches listener.register, with an empty
     * phone.
     */
    public void sendMessageRegister() {
        // A name of 30 or more characters is rejected first, before the emptiness check.
        if (registryName.getText().length() >= 30) {
            ToastView.text("Tên đăng nhập không được lớn hơn 30 kí tự").duration(1).show(getStage());
        } else if (registryPW.getText().contains(" ")) {
            ToastView.text("Mật khẩu chứa ký tự đặc biệt").duration(1).show(getStage());
        } else if (registryName.getText().toString().trim().length() != 0 && registryPW.getText().toString().trim().length() != 0 && registryRePW.getText().toString().trim().length() != 0)
            if (registryName.getText().length() >= 4 && registryPW.getText().length() >= 6) {
                if (registryPW.getText().equals(registryRePW.getText())) {
                    // A password equal to the username is refused even when it meets the other
                    // rules.
                    if (!registryName.getText().equals(registryPW.getText())) {
                        // The final check delegates to MTextForm.MCheckHaveNumvsText, and a
                        // failure shows the toast asking for both digits and letters.
                        if (MTextForm.MCheckHaveNumvsText(registryPW.getText())) {
                            listener.register(registryName.getText(), registryPW.getText(), "");

                        } else {
                            ToastView.text("Mật khẩu phải có cả số và chữ để tránh mất cắp tài khoản").duration(1).show(getStage());
                        }
                    } else {
                        ToastView.text("Mật khẩu không được trùng với tên đăng nhập").duration(1).show(getStage());

                    }
                } else {
                    ToastView.text("Mật khẩu xác nhận không trùng với mật khẩu ban đầu").duration(1).show(getStage());
                }
            } else {
                ToastView.text("Tên đăng nhập phải có ít nhất 4 ký tự, mật khẩu phải có ít nhất 6 kí tự").duration(1).show(getStage());
            }
        else {
            ToastView.text("Bạn không được bỏ trống thông tin nào").duration(1).show(getStage());
        }
    }

    /**
     * Clears the three registration inputs; the phone field is never created in this panel, so it
     * is left untouched.
     */
    public void resetRGField() {
        registryName.setText("");
        registryPW.setText("");
        registryRePW.setText("");
    }

    /**
     * Adds a new row to parentTB with a hinted text field and a 12 by 12 icon, and returns the
     * field for later reads.
     */
    public TPTextField initField(Table parentTB, TextureRegion region, String textHint, boolean isEnablePW) {
        Image image = new Image(region);
        parentTB.row();
        Table fieldTB = new Table();
        fieldTB.align(Align.left);

        TPTextField field = new TPTextField("", AssetHelper.getInstance().newLoginAss.dialogTextFieldStyle);
        field.setTextFieldListener(new TextField.TextFieldListener() {
            @Override
            public void keyTyped(TextField textField, char key) {
                // Enter hides the on-screen keyboard instead of submitting the form.
                if (key == '\n') {
                    textField.getOnscreenKeyboard().show(false);
                }
                // Input is capped at 29 characters. Pasting 35 characters leaves the first 29,
                // with the cursor moved to the end.
                if (textField.getText().length() > 29) {
                    textField.setText(textField.getText().toString().substring(0, 29));
                    textField.setCursorPosition(29);
                }
            }
        });
        if (isEnablePW) {
            field.setPasswordMode(true);
            field.setPasswordCharacter('*');
        }
        field.setMessageText(textHint);
        // Half alpha gives the field its translucent look over the form background.
        field.setColor(1, 1, 1, 0.5f);
        // The field is added as a free actor, not as a cell, so it is sized by hand to 143 by 24
        // and overlays the row. The icon is the only laid-out cell, padded 7.5 on each side.
        fieldTB.addActor(field);
        field.setSize(143, 24);
        fieldTB.add(image).size(12, 12).pad(7.5f);
        parentTB.add(fieldTB).size(143, 24);
        return field;
    }

    /**
     * Adding to the stage is the only step; the bounds were already set in the constructor.
     */
    public void show(Stage stage) {
        stage.addActor(this);
    }

    /**
     * Returns true only when both fields pass and the controller exists, so the caller knows a
     * request went out.
     */
    protected boolean sendMessageLogin() {
        boolean result = false;
        // Empty fields are reported before the length rule, with separate messages for a missing
        // name, a missing password or both.
        if (loginName.getText().length() == 0) {
            if (loginPW.getText().length() == 0)
                ToastView.text("Bạn chưa nhập tên đăng nhập và mật khẩu").duration(1).show(screen.stage);
            else
                ToastView.text("Bạn chưa nhập tên đăng nhập").duration(1).show(screen.stage);
        } else if (loginPW.getText().length() == 0) {
            ToastView.text("Bạn chưa nhập mật khẩu").duration(1).show(screen.stage);
        } else if (loginName.getText().length() >= 3 && loginPW.getText().length() >= 3) {
            if (listener != null) {
                listener.logins(loginName.getText(), loginPW.getText());
                result = true;
            } else {
                ToastView.text("có lỗi xảy ra").duration(1).show(screen.stage);
            }
        } else {
            ToastView.text("Tên đăng nhập hoặc mật khẩu của bạn không chính xác").duration(1).show(screen.stage);
        }
        return result;
    }

    public void showLoginDialog() {

    }

    public void showFaceBookLoginState() {

    }

    public void showFacebookLogoutState() {

    }

    /**
     * The cast means any LoginDialogListener that is not a LoginController throws
     * ClassCastException here.
     */
    public void setListener(LoginDialogListener listener) {
        this.listener = (LoginController) listener;
    }

    public void logoutNormalConfirm() {

    }

    public void updateLastLogin(String tpLogin) {
    }

    /**
     * Returns to the login form when registration is showing and does nothing when login is
     * already shown, for example after a successful registration.
     */
    public void comeback() {
        if (getCell(registryTB) != null) {
            getCell(registryTB).setActor(loginTB).size(165, 150).padTop(47).align(Align.center);
        }
    }

    /**
     * Sets both login inputs directly without touching the remember-me preferences.
     */
    public void setLoginText(String username, String psw) {
        loginName.setText(username);
        loginPW.setText(psw);
    }

    /**
     * Callback contract for the login UI. logins and register are the ones this panel calls, and
     * register receives an empty phone string from sendMessageRegister.
     */
    public interface LoginDialogListener {

        void logins(String username, String password);

        void register(String username, String password, String phone);

        void showExitApp();

        void logout();

        void Register(AssetHelper.EmotionDescription desript);


    }
}
