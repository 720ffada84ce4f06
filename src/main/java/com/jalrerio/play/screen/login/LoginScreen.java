/*
 * Shows the login and register panel over a cropped background image, with a version label in the
 * top-right corner. The panel is created with the screen and shown on its stage in the
 * constructor. Every later call to show after the first asks the panel to restore itself through
 * comeback. showVersionMsg offers a single OK button that ends the process.
 */
package com.jalrerio.play.screen.login;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.controller.IController;
import com.jalrerio.play.base.dialog.ConfirmDialog;
import com.jalrerio.play.base.dialog.ICallBack;
import com.jalrerio.play.base.screen.BaseScreen;

public class LoginScreen extends BaseScreen<LoginController> {

    public static float timeupdate = 0;
    Label versionLB;
    /**
     * 0 until the first show, then 1 for good, so show can tell a first display from a return.
     */
    int count = 0;
    LoginAndRegisterTB loginAndRegisterTB = new LoginAndRegisterTB(this);

    public LoginScreen(IController controller) {
        super(controller);

        // Shown in the constructor, before onResume in the controller fills its fields.
        loginAndRegisterTB.show(stage);
    }

    @Override
    protected void onCreateBackground(BaseScreen.OnBackgroundCallBack bgCallBack) {
        backgroundActor = new Image(AssetHelper.getInstance().loginAss.background);
        commonLayer.addActor(backgroundActor);
        // CROP fills the screen with the background, cutting off whatever overflows.
        bgCallBack.setFillMode(BaseScreen.OnBackgroundCallBack.FillMode.CROP);
    }

    @Override
    protected void onCreate() {
        versionLB = new Label("v1.0.9", AssetHelper.getInstance().commonAss.smallLS);
        stage.addActor(versionLB);
        // Anchored by its top-right corner to the stage size read at creation.
        versionLB.setPosition(stage.getWidth(), stage.getHeight(), Align.topRight);
    }

    @Override
    public void show() {
        super.show();
        // The first show skips comeback; every later show calls it.
        if (count == 1) {
            loginAndRegisterTB.comeback();
        }
        count = 1;

    }

    public void showVersionMsg() {
        ConfirmDialog versionDialog;
        versionDialog = new ConfirmDialog("Thông Báo");
        versionDialog.button("OK", "ok", new ICallBack() {

            @Override
            public void call() {
                System.exit(1);

            }
        });

        versionDialog.setText("Nâng cấp version mới!");
        // Shown on GameMain's current screen, which may not be this one.
        versionDialog.show(GameMain.getInstance().getCurScreen().stage);
    }
}
