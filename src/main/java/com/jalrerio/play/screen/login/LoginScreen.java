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
    Label lb;
    int count = 0;
    LoginAndRegisterTB loginAndRegisterTB = new LoginAndRegisterTB(this);

    public LoginScreen(IController controller) {
        super(controller);

        loginAndRegisterTB.show(stage);
    }

    @Override
    protected void onCreateBackground(BaseScreen.OnBackgroundCallBack bgCallBack) {
        backgroundActor = new Image(AssetHelper.getInstance().loginAss.background);
        commonLayer.addActor(backgroundActor);
        bgCallBack.setFillMode(BaseScreen.OnBackgroundCallBack.FillMode.CROP);
    }

    @Override
    protected void onCreate() {
        lb = new Label("v1.0.9", AssetHelper.getInstance().commonAss.smallLS);
        stage.addActor(lb);
        lb.setPosition(stage.getWidth(), stage.getHeight(), Align.topRight);
    }

    @Override
    public void show() {
        super.show();
        if (count == 1) {
            loginAndRegisterTB.comeback();
        }
        count = 1;

    }

    public void showVersionMsg() {
        ConfirmDialog exitDialogGame;
        exitDialogGame = new ConfirmDialog("Thông Báo");
        exitDialogGame.button("OK", "ok", new ICallBack() {

            @Override
            public void call() {
                System.exit(1);

            }
        });

        exitDialogGame.setText("Nâng cấp version mới!");
        exitDialogGame.show(GameMain.getInstance().getCurScreen().stage);
    }
}
