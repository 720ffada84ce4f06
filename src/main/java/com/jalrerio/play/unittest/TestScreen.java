/*
 * Builds a test screen on BaseScreen. It adds a cropped background, two small buttons whose click
 * handlers only run the default handling, and a ChooseBetLayer shown with 20, all on commonLayer.
 * Each public test or show method then builds one widget, dialog or screen switch so it can be
 * checked on its own. Several methods work in pairs through a shared field: testLayoutPlayer
 * before interactPlayer, testStartGameBtn before interactStartGameBtn, prepareDutyEffect before
 * testDutyEffect, and testOnScreenkeyboard before showChatdialog. The second method of each of the
 * first three pairs throws NullPointerException if its partner has not run.
 */
package com.jalrerio.play.unittest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.actor.ContrastImage;
import com.jalrerio.play.base.actor.TPTextButton;
import com.jalrerio.play.base.controller.IController;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.dialog.ChatDialog;
import com.jalrerio.play.base.dialog.LoadingDialog;
import com.jalrerio.play.base.dialog.ReachDutyDialog;
import com.jalrerio.play.base.element.CardSprite;
import com.jalrerio.play.base.element.CountDownStartSprite;
import com.jalrerio.play.base.element.TimerText;
import com.jalrerio.play.base.layer.DutyLayer;
import com.jalrerio.play.base.screen.BaseScreen;
import com.jalrerio.play.manager.ResolutionHelper;
import com.jalrerio.play.manager.ScreenManager;
import com.jalrerio.play.screen.bacay.ChooseBetLayer;
import com.jalrerio.play.screen.creategame.CreateGameDialog;
import com.jalrerio.play.screen.demla.element.FoldImage;
import com.jalrerio.play.screen.demla.element.SpecialCaseCardListGroup;
import com.jalrerio.play.screen.sam.SamConfirmLayer;
import com.jalrerio.play.screen.tablelist.TableListController;
import com.jalrerio.play.util.Util;

public class TestScreen extends BaseScreen<TestController> {
    private Player player;
    private DutyLayer layer;
    ContrastImage img;
    Label moneyLb;
    float startB = 1, endB = 0;
    private ChatDialog chatDialog;
    private CardSprite cs2;
    private CountDownStartSprite countdownStartSprite;
    private TimerText timerText;
    private SamConfirmLayer layer2;
    public CreateGameDialog createGameDialog;
    private ReachDutyDialog reachdutydialog;

    public TestScreen(IController controller) {
        super(controller);
    }

    @Override
    protected void onCreateBackground(OnBackgroundCallBack bgCallBack) {
        // The image is stored in the inherited backgroundActor and added to commonLayer before the
        // callback is set to CROP fill mode.
        backgroundActor = new Image(AssetHelper.getInstance().cardAss.bgTR);
        commonLayer.addActor(backgroundActor);
        bgCallBack.setFillMode(OnBackgroundCallBack.FillMode.CROP);
    }

    @Override
    protected void onCreate() {

        TextButton leftBtn = new TPTextButton("Test1111", AssetHelper.getInstance().commonAss.sendBtnStyle);
        leftBtn.setSize(30, 20);
        leftBtn.setPosition(0, 0);
        commonLayer.addActor(leftBtn);
        leftBtn.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });
        TextButton rightBtn = new TextButton("Test", AssetHelper.getInstance().commonAss.sendBtnStyle);
        rightBtn.setSize(30, 20);
        // Places the button so its right edge meets the virtual width: x is the width minus the
        // button's own 30, so a width of 800 gives 770, while the left button sits at 0.
        rightBtn.setPosition(ResolutionHelper.getVirtualWidth() - 30, 0);
        commonLayer.addActor(rightBtn);
        rightBtn.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });
        ChooseBetLayer chooseBetLayer = new ChooseBetLayer(null);
        commonLayer.addActor(chooseBetLayer);
        chooseBetLayer.show(20);
    }

    @Override
    public void render(float delta) {
        super.render(delta);
    }

    /**
     * The dialog is built only on the first call, and the same instance is shown on the stage on
     * each later call.
     */
    public void testCreateGameDialog() {
        if (createGameDialog == null)
            createGameDialog = new CreateGameDialog();
        createGameDialog.show(stage);
    }

    public void testLayoutPlayer() {
        // A later call replaces the earlier player's sprite; the batch is the one the game screens share.
        if (player != null) player.getPlayerSprite().remove();
        player = new Player(Player.Location.BOTTOM, 30, 100, GameMain.getInstance().getPolygonSpriteBatch());
        commonLayer.addActor(player.getPlayerSprite());
        player.getPlayerSprite().setPosition(30, 100);
    }

    public void updateLayoutPlayer() {

    }

    /**
     * Needs testLayoutPlayer to run first; while player is null this throws NullPointerException.
     */
    public void interactPlayer() {
        player.getPlayerSprite().startTimer();
    }

    /**
     * Each call adds a new sprite at (50, 50). Older sprites stay on commonLayer, but the field
     * keeps only the newest, and that is the one interactStartGameBtn starts.
     */
    public void testStartGameBtn() {
        countdownStartSprite = new CountDownStartSprite();
        commonLayer.addActor(countdownStartSprite);
        countdownStartSprite.setPosition(50, 50);
        countdownStartSprite.setType(true);
    }

    public void interactStartGameBtn() {
        countdownStartSprite.showAndStart();
    }

    public void testTableListScreen() {
        ScreenManager.getInstance().showScreen(TableListController.class, null);
    }


    public void testFormatMoney() {
        if (moneyLb == null) {
            moneyLb = new Label("", AssetHelper.getInstance().commonAss.smallLS);
            commonLayer.addActor(moneyLb);
            moneyLb.setPosition(30, 200);
        }

        // The width is set to 20 on every call, so Util.formMoney always gets the amount 1911,
        // false, a width of 20 and the label's font, and its result becomes the label text.
        moneyLb.setWidth(20);
        moneyLb.setText(Util.formMoney(1911L, false, moneyLb.getWidth(), moneyLb.getStyle().font));
    }


    public void testBlurShader() {
        FoldImage img = new FoldImage(AssetHelper.getInstance().cardAss.giveUpIconTR);
        commonLayer.addActor(img);
        img.setSize(51, 19);
        img.setPosition(30, 150);
        // The origin is centred, at (25.5, 9.5) for the 51 by 19 size, so the rotation pivots on
        // the middle of the image.
        img.setOrigin(img.getWidth() / 2, img.getHeight() / 2);
        SequenceAction rotSeq = Actions.sequence(Actions.rotateTo(5, 0.05f), Actions.rotateTo(-5, 0.05f), Actions.rotateTo(0, 0.05f));
        SequenceAction posSeq = Actions.sequence(Actions.moveBy(2, 0.05f), Actions.moveBy(-1, 0.05f), Actions.moveBy(-1, 0.05f));
        // Each cycle waits 2 seconds, then over 0.15 seconds tilts to 5, -5 and 0 degrees while
        // moving by +2, -1 and -1. The net shift is 0, so the image ends back at x 30. The cycle
        // repeats without end, and each call adds another image.
        img.addAction(Actions.forever(Actions.delay(2, Actions.parallel(rotSeq, posSeq))));
    }

    public void testSpecicalCaseCardList() {
        SpecialCaseCardListGroup specialCaseCardListGroup = new SpecialCaseCardListGroup();
        commonLayer.addActor(specialCaseCardListGroup);
        // Centres the group on the virtual width and on y 120 using its size before show runs;
        // with a width of 800 and a 200 by 60 group, the corner lands at (300, 90).
        specialCaseCardListGroup.setPosition(ResolutionHelper.getVirtualWidth() / 2 - specialCaseCardListGroup.getWidth() / 2, 120 - specialCaseCardListGroup.getHeight() / 2);
        specialCaseCardListGroup.show(62);
    }

    public void testLoading() {
        // A new dialog is made on each call and shown on loadingLayer with a fixed message and
        // false.
        LoadingDialog dia = new LoadingDialog();
        dia.show(this.loadingLayer, "\u0110ang t\u1ea3i \u1ea3nh...", false);
    }

    public void testOnScreenkeyboard() {
        // Each call replaces the stored dialog with a new one, and showChatdialog later shows
        // whichever one was made last.
        this.chatDialog = new ChatDialog(AssetHelper.getInstance().commonAss.dialogBgNP);
        this.chatDialog.show(this.stage);
    }

    public void showChatdialog() {
        if (this.chatDialog != null) {
            this.chatDialog.show(this.stage);
        }
    }

    public void prepareDutyEffect() {
        // Each call adds a new layer; testDutyEffect uses only the newest and throws
        // NullPointerException if this has not run.
        this.layer = new DutyLayer();
        this.commonLayer.addActor(this.layer);
    }

    public void testDutyEffect() {
        // reset runs before every show on the same layer, and show gets the text, 2 and the SLIDE
        // transition.
        this.layer.reset();
        this.layer.show("G\u1eecI ABC", 2, DutyLayer.Transition.SLIDE);
    }

}
