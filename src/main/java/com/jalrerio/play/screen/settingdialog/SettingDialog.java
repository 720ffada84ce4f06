/*
 * Builds a settings popup for a libGDX stage: a translucent dim strip behind a fixed-size panel
 * with a change-password row and sound and vibration switches. show adds the dialog to a stage,
 * registers it with SocketController and loads the switch states from PreferenceManager; hide
 * unregisters it and removes it. The password flow runs from the panel button to PasswordDialog,
 * back through sendRequestChangePass, and returns as a CHANGE_PSW reply that receiveNotification
 * turns into a ConfirmDialog. The static INSTANCE always holds the most recently built dialog.
 */
package com.jalrerio.play.screen.settingdialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.actor.TPImageButton;
import com.jalrerio.play.base.dialog.ConfirmDialog;
import com.jalrerio.play.base.dialog.ICallBack;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.manager.PreferenceManager;
import com.jalrerio.play.manager.ResolutionHelper;
import com.jalrerio.play.manager.SoundManager;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.request.userhome.ChangePasswordRequest;
import com.jalrerio.play.response.userhome.ChangePasswordResponse;
import com.jalrerio.play.screen.login.ChangeColorClickListener;
import com.jalrerio.play.screen.tablelist.TableListController;
import com.jalrerio.play.screen.userhome.UserHomeController;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class SettingDialog extends Table implements SocketController.IResponseListener {

  public static SettingDialog INSTANCE;
  /**
   * SHOW appears at full size at once, while RESHOW starts hidden at scale 0 and animates in.
   */
  public enum Transition {
    SHOW,
    RESHOW
  }
  /**
   * Panel size in virtual units; settingRow is the height given to every HeaderRow placed by
   * addWidgetToRootTable.
   */
  private static final float settingW = 201;
  private static final float settingH = 100;
  private static final float settingRow = 22;
  /**
   * Only one of these is expected to be set; after a successful password change controller gets
   * whenConfirmBack when non-null, otherwise tcontroller does.
   */
  public UserHomeController controller;
  public TableListController tcontroller;
  public ConfirmDialog changePswDialog;
  public PasswordDialog passDialog;
  public Stage mStage;
  private Table rootTable;
  private Table playerSetting, contactTable;
  private Table currentTable;
  private Table settingTable;
  private HeaderRow playerHeader, settingHeader, contactHeader;
  private SwitcherRow soundSR, vibrateSR;
  private Image dimImg;
  private Image bgImg;
  private Image titleImg;
  private TPImageButton closeBtn;

  public SettingDialog() {
    // Only the newest dialog takes the password reply; an older one may sit on another screen.
    if (INSTANCE != null) SocketController.getInstance().removeResponseListener(INSTANCE);
    INSTANCE = this;
    dimImg = new Image(AssetHelper.getInstance().commonAss.onePixel);
    bgImg = new Image(AssetHelper.getInstance().dialogAss.confirmDialogBgNP);
    titleImg = new Image(AssetHelper.getInstance().commonAss.settingDialogIconTR);
    // The dim strip spans the full virtual width at a height of 240, and the dialog takes the same
    // size so the centred panel sits in the middle of the strip.
    dimImg.setSize(ResolutionHelper.getVirtualWidth(), 240);
    dimImg.setColor(0, 0, 0, 0.6f);
    setSize(dimImg.getWidth(), 240);
    addActor(dimImg);
    titleImg.setSize(93f, 30f);
    settingTable = new Table();
    settingTable.align(Align.center);
    settingTable.setBackground(bgImg.getDrawable());
    this.align(Align.center);
    add(settingTable).size(settingW, settingH);

    closeBtn = new TPImageButton(AssetHelper.getInstance().dialogAss.cancelBtnIBS);
    closeBtn.setSize(11f, 12f);
    closeBtn.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        hide(false);
      }
    });
    settingTable.addActor(closeBtn);
    closeBtn.setPosition(190f, 89f);

    Image changeBoder = new Image();

    settingTable.addActor(changeBoder);
    closeBtn.setPosition(186f, 85f);

    settingTable.addActor(titleImg);
    titleImg.setPosition(10f, 87f);

    Table changeTB = new Table();

    changeTB.align(Align.right);
    // Fast-login accounts never get the password row, and the separator below follows directly
    // after the close button row.
    if (! Tracker.getInstance().self.isFastLogin) {
      settingTable.add(changeTB).size(186, 22f).padTop(10f);
    }
    Image changeBT = new Image(AssetHelper.getInstance().commonAss.changeBT);
    // The settings dialog is only made invisible, not removed, so it stays registered for the
    // password reply while PasswordDialog sits on the same stage.
    new ChangeColorClickListener(changeBT) {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        passDialog = new PasswordDialog(SettingDialog.this);
        passDialog.show(SettingDialog.this.getStage());
        SettingDialog.this.setVisible(false);
      }
    };
    changeTB.add(new Label("Đổi mật khẩu", AssetHelper.getInstance().commonAss.mediumLS))
        .size(133f, 22f);
    changeTB.add(changeBT).size(46f, 24f);
    settingTable.row();

    createSeperator(settingTable);

    // CheckBox registers its own toggle listener in its constructor, before this one, so by the
    // time this runs isCheck already returns the new state that gets persisted.
    soundSR = new SwitcherRow("Âm thanh", new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        SoundManager.getInstance().setPersitentSoundEnable(soundSR.isCheck());
      }
    });
    settingTable.add(soundSR).size(191f, 22f).padLeft(13f);

    createSeperator(settingTable);

    vibrateSR = new SwitcherRow("Rung", new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        SoundManager.getInstance().setPersitentVibrateEnable(vibrateSR.isCheck());
      }
    });
    settingTable.add(vibrateSR).size(191f, 22f).padLeft(13f);

    createSeperator(settingTable);
  }

  /**
   * The controller is stored after show returns and the other controller field is left untouched,
   * so a dialog reused across screens keeps the older value too.
   */
  public void show(Stage stage, UserHomeController userHomeController) {
    show(stage, Transition.SHOW);
    this.controller = userHomeController;
  }

  public void show(Stage stage, TableListController tableListController) {
    show(stage, Transition.SHOW);
    this.tcontroller = tableListController;
  }

  /**
   * A dialog shown again is added to the listener list and to the stage again each time.
   */
  public void show(Stage stage, Transition transition) {
    mStage = stage;
    SocketController.getInstance().addResponseListener(this);
    stage.addActor(this);
    switch (transition) {
      case SHOW:
        dimImg.setVisible(true);
        getColor().a = 1;
        setScale(1f);
        expand(playerSetting);
        break;
      // After a 0.2 s delay the alpha goes 0 to 1 over 0.3 s while the scale runs 0 to 1 over 0.4
      // s, so the entrance ends 0.6 s after show.
      case RESHOW:
        getColor().a = 0;
        setScale(0);
        AlphaAction alpha = Actions.alpha(1, 0.3f);
        ScaleToAction scaleTo = Actions.scaleTo(1, 1, 0.4f, Interpolation.exp5Out);
        addAction(Actions.delay(0.2f, Actions.sequence(Actions.parallel(alpha, scaleTo))));
        break;
    }
    // Switches are re-synced from the stored "sound" and "vibrate" flags on every show, overriding
    // any state left from an earlier display.
    soundSR.check(PreferenceManager.getInstance().get("sound", Boolean.class));
    vibrateSR.check(PreferenceManager.getInstance().get("vibrate", Boolean.class));
  }

  /**
   * Unregistering first means a password reply that arrives during the closing animation is
   * ignored.
   */
  public void hide(boolean animated) {
    // show() registers the dialog again.
    SocketController.getInstance().removeResponseListener(this);
    if (!animated) remove();
    else {
      dimImg.setVisible(false);
      RemoveActorAction remove = Actions.removeActor();
      AlphaAction alpha = Actions.alpha(0.0f, 0.4f);
      ScaleToAction scaleto = Actions.scaleTo(0, 0, 0.5f, Interpolation.exp5In);
      // The sequence waits for the longer 0.5 s scale before removeActor runs, so the 0.4 s fade
      // finishes first.
      addAction(Actions.sequence(Actions.parallel(scaleto, alpha), remove));
    }
  }

  /**
   * Does nothing when table is already current; otherwise it rebuilds rootTable with the three
   * headers in a fixed order and puts the chosen body directly under its own header, so only one
   * section is open at a time.
   */
  private void expand(Table table) {
    if (currentTable != table) {
      currentTable = table;
      rootTable.clearChildren();

      if (currentTable == playerSetting) {
        showExpandIcon(playerHeader);
        addWidgetToRootTable(playerHeader, playerSetting, settingHeader, contactHeader);
      } else if (currentTable == settingTable) {
        showExpandIcon(settingHeader);
        addWidgetToRootTable(playerHeader, settingHeader, settingTable, contactHeader);
      } else if (currentTable == contactTable) {
        showExpandIcon(contactHeader);
        addWidgetToRootTable(playerHeader, settingHeader, contactHeader, contactTable);
      }
    }
  }

  /**
   * Collapsing all three before expanding one leaves exactly one header showing the expanded icon.
   */
  private void showExpandIcon(HeaderRow header) {
    playerHeader.collapse();
    settingHeader.collapse();
    contactHeader.collapse();
    header.expand();
  }

  private void addWidgetToRootTable(Actor... actors) {
    for (Actor actor : actors) {
      // The exact class comparison means only HeaderRow itself gets the fixed 201 by 22 size;
      // anything else, including a subclass, keeps its natural size.
      if (actor.getClass() == HeaderRow.class) {
        rootTable.add(actor).size(settingW, settingRow);
      } else rootTable.add(actor);
      rootTable.row();
    }
  }

  /**
   * Breaking the row before and after keeps the 186 by 2 line alone on its own row whatever was
   * added before it.
   */
  private void createSeperator(Table table) {
    table.row();
    Image line = new Image(AssetHelper.getInstance().commonAss.seperatorLineTR);
    table.add(line).size(186f, 2f);
    table.row();
  }

  /**
   * Relies on passDialog having been created by the change button. The password dialog closes at
   * once, and the outcome arrives later through receiveNotification.
   */
  public void sendRequestChangePass(String oldPass, String newPass, String reNewPass) {
    ChangePasswordRequest req = new ChangePasswordRequest(oldPass, newPass, reNewPass);
    SocketController.getInstance().send(req);
    passDialog.hide();
  }

  @Override public boolean captureNotification(String msgId) {
    // Claims only messages whose id converts to the CHANGE_PSW code, so other socket traffic
    // passes to other listeners.
    return Util.toIntegerNotNull(msgId) == Constant.CHANGE_PSW;
  }

  @Override public void receiveNotification(IResponse response) {
    if (response.getClass() == ChangePasswordResponse.class) {
      ChangePasswordResponse res = (ChangePasswordResponse) response;
      // On success the static password fields are blanked and the "lastlogin" preference is set to
      // an empty string before the server's text is shown.
      if (res.statusCode) {
        PasswordDialog.newPass = "";
        PasswordDialog.reNewPass = "";
        PreferenceManager.getInstance().save("lastlogin","", String.class);
        changePswDialog = new ConfirmDialog(" Thành công");
        changePswDialog.button("OK", "ok", new ICallBack() {
          // The new password is read from the text field of PasswordDialog.INSTANCE, because the
          // static newPass was already cleared above. Saving "enable" as true happens before
          // control returns to the active screen controller.
          @Override public void call() {
            PreferenceManager.getInstance().save("username",Tracker.getInstance().self.name, String.class);
            PreferenceManager.getInstance().save("pass",PasswordDialog.INSTANCE.newPswdTF.getText(), String.class);
            PreferenceManager.getInstance().save("enable",true, Boolean.class);
            if (controller != null) controller.whenConfirmBack();
            else tcontroller.whenConfirmBack();
          }
        });
        changePswDialog.setText(res.contentChange);
        changePswDialog.show(mStage);
      } else {
        // On failure the OK button closes the error box and opens a fresh PasswordDialog on the
        // stored stage, while the settings dialog stays hidden.
        changePswDialog = new ConfirmDialog("Lỗi");
        changePswDialog.button("OK", "ok", new ICallBack() {
          @Override public void call() {
            changePswDialog.hide();
            passDialog = new PasswordDialog(SettingDialog.this);
            passDialog.show(mStage);
          }
        });
        changePswDialog.setText(res.contentChange);
        changePswDialog.show(mStage);
      }
    }
  }

  /**
   * A 181 by 22 row with the title 3 units from the left edge and a 35 by 17 switch 3 units from
   * the right, both centred vertically. The caller's listener is attached to the switch alone, so
   * clicks on the label do nothing.
   */
  private class SwitcherRow extends Group {
    Label titleLb;
    CheckBox actionBtn;

    SwitcherRow(String title, ClickListener clickListener) {
      setSize(181, 22);
      titleLb = new Label(title, AssetHelper.getInstance().commonAss.mediumLS);
      addActor(titleLb);
      titleLb.setPosition(3f, getHeight() / 2f - titleLb.getHeight() / 2f);

      actionBtn = new CheckBox("", AssetHelper.getInstance().commonAss.switcherIBS);
      actionBtn.setSize(35f, 17f);
      actionBtn.setPosition(getWidth() - actionBtn.getWidth() - 3f,
          getHeight() / 2f - actionBtn.getHeight() / 2f);
      actionBtn.addListener(clickListener);
      addActor(actionBtn);
    }

    /**
     * Setting the state in code still goes through CheckBox.setChecked, so persistence here
     * depends on whether that fires the row's click listener, which only reacts to clicks.
     */
    void check(boolean ischecked) {
      actionBtn.setChecked(ischecked);
    }

    boolean isCheck() {
      return actionBtn.isChecked();
    }
  }
}
