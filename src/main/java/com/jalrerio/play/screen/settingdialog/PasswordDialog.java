/*
 * Collects three password fields and hands them to the settings dialog, which sends the change
 * request. The static newPass and reNewPass outlive any one dialog: click stores the typed values
 * before sending, and initContent puts them back. The old-password field always starts empty.
 * Closing through either hide or remove makes the owner visible again.
 */
package com.jalrerio.play.screen.settingdialog;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.CustomDialog;
import com.jalrerio.play.base.actor.TPTextField;
import com.jalrerio.play.screen.login.ChangeColorClickListener;

/**
 * Asks for the old password and the new one twice, then sends them through the owner. The typed
 * new password is kept in newPass/reNewPass, so a dialog reopened after a failure starts with it.
 * Closing brings the settings dialog back.
 */
public class PasswordDialog extends CustomDialog {

  /**
   * Points at the most recently created dialog.
   */
  public static PasswordDialog INSTANCE;
  public static String newPass = "";
  public static String reNewPass = "";
  public TPTextField oldPswdTF;
  public TPTextField newPswdTF;
  public TPTextField reNewPswdTF;
  private SettingDialog owner;

  public PasswordDialog(SettingDialog owner) {
    super(201, 140, 201, 20, 180, 100);
    INSTANCE = this;
    this.owner = owner;
  }

  @Override
  public void initTitle() {
    enableCloseBT();
    titleTB.add(new Label("Đổi mật khẩu", AssetHelper.getInstance().commonAss.mediumLS));
  }

  @Override
  public void initContent() {
    oldPswdTF = initField(contentTB, AssetHelper.getInstance().newLoginAss.lockTR, "Mật khẩu cũ", true);
    newPswdTF = initField(contentTB, AssetHelper.getInstance().newLoginAss.lockTR, "Mật khẩu mới", true);
    reNewPswdTF = initField(contentTB, AssetHelper.getInstance().newLoginAss.lockTR, "Nhập lại mật khẩu mới", true);
    // Only the new-password fields are refilled, so the old password must be typed again.
    newPswdTF.setText(newPass);
    reNewPswdTF.setText(reNewPass);
    contentTB.row();
    Image okIM = new Image(AssetHelper.getInstance().dialogAss.okRG);
    new ChangeColorClickListener(okIM) {
      @Override
      public void click() {
        // The values are stored before the request goes out, so a reopened dialog shows what was
        // sent.
        newPass = newPswdTF.getText();
        reNewPass = reNewPswdTF.getText();
        owner.sendRequestChangePass(oldPswdTF.getText(), newPass, reNewPass);
      }
    };
    contentTB.add(okIM).size(47.5f, 25).padTop(6);
  }

  public void hide() {
    // hide goes through remove so the owner is shown on this path as well.
    remove();
  }

  @Override
  public boolean remove() {
    // The owner is shown before this dialog detaches.
    owner.setVisible(true);
    return super.remove();
  }
}
