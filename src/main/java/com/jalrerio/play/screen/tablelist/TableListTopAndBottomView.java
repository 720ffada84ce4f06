/*
 * Builds the top and bottom bars of the table-list screen on top of TopAndBottomView. initView
 * lays out the top-left, top-right and bottom button tables, the avatar and the name, money and
 * gift labels. initListener connects each button to the TableListScreen controller or to a dialog.
 * act shows, hides and spins the mail and event alert badges each frame from the flags on
 * Tracker's self object. The constructor copies the screen's stage before calling
 * initTopAndBottomUI, because initView reads the stage's width and height.
 */
package com.jalrerio.play.screen.tablelist;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.leaderboard.RankDialog;
import com.jalrerio.play.screen.login.ChangeColorClickListener;
import com.jalrerio.play.screen.tablelist.element.TopAndBottomView;
import com.jalrerio.play.screen.userhome.GuideDialog;
import com.jalrerio.play.screen.userhome.element.EventDialog;
import com.jalrerio.play.screen.userhome.element.MailDialog;

public class TableListTopAndBottomView extends TopAndBottomView {
    /**
     * Screen whose controller, loading overlay and dialog fields the button handlers use.
     */
    private TableListScreen tableScreen;
    /**
     * Badge over the mail button; it is visible only while the tracked checkMail flag is set.
     */
    private Image mail_alert;
    /**
     * Badge over the event button, loaded from the same "mail_alert" image as the mail badge.
     */
    private Actor event_alert;

    public TableListTopAndBottomView(TableListScreen screen){
        tableScreen = screen;
        this.stage = screen.stage;
        initTopAndBottomUI();
    }

    @Override
    public void initListener() {
        // Logout button: after the base click behaviour, hands control to the controller's back
        // handling.
        new ChangeColorClickListener(btn_logout){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                tableScreen.controller.backBtnPressed();
            }
        };

        new ChangeColorClickListener(btn_guide){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                GuideDialog dialog = new GuideDialog();
                dialog.show(GameMain.getInstance().getCurScreen().stage);
            }
        };

        // Mail button: shows loading, asks the controller for the mail list, then stores a fresh
        // MailDialog on the screen.
        new ChangeColorClickListener(btn_mail){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                tableScreen.showLoading();
                tableScreen.controller.getMailList();
                tableScreen.mailDialog = new MailDialog(AssetHelper.getInstance().commonAss.dialogBgWhiteNP,tableScreen.controller);
            }
        };

        // Shop button only asks the controller for the charging SMS list; no dialog is built here.
        new ChangeColorClickListener(btn_shop){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                tableScreen.controller.getChargingSMSList();
            }
        };

        new ChangeColorClickListener(btn_event){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // A touch from pointer index 1 (a second finger) is rejected here, so it never
                // turns into a click; every other pointer goes to the base handling.
                if(pointer == 1){
                    return false;
                }
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                tableScreen.showLoading();
                tableScreen.controller.getEventList();
                tableScreen.eventTab = new EventDialog(AssetHelper.getInstance().commonAss.dialogBgWhiteNP,tableScreen.controller);
            }
        };

        new ChangeColorClickListener(btn_setting){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(pointer == 1){
                    return false;
                }
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                tableScreen.settingBtnPressed(stage);
            }
        };

        new ChangeColorClickListener(btn_rank){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(pointer == 1){
                    return false;
                }
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Ranking is requested through a new RankDialog with the argument "1".
                new RankDialog().sendGetTopReq("1");
            }
        };
    }

    @Override
    public void act(float delta) {
        // While a flag is set, its badge turns 3 degrees per call around (16, 16), the centre of
        // its 32x32 bounds. The turn is not scaled by delta, so spin speed follows the frame rate.
        if(Tracker.getInstance().self.checkMail) {
            mail_alert.setOrigin(32/2, 32/2);
            mail_alert.rotateBy(3);
            mail_alert.setVisible(true);
        }else {
            mail_alert.setVisible(false);
        }
        if(Tracker.getInstance().self.chkEvent) {
            event_alert.setOrigin(32/2, 32/2);
            event_alert.rotateBy(3);
            event_alert.setVisible(true);
        }else {
            event_alert.setVisible(false);
        }
        // The badge state is updated first, then the base act runs.
        super.act(delta);
    }

    @Override
    public void initView() {
        mail_alert = AssetHelper.getInstance().userHomeAss.getImage("mail_alert");
        Table mailTB = new Table();
        mailTB.add(btn_mail);
        // The wrapper table is 26x26. The badge at (-3, -3) with size 32 therefore overhangs it by
        // 3 px on every side (26 + 2*3 = 32).
        mailTB.setSize(26, 26);
        mail_alert.setBounds(-3 , -3, 32, 32);
        mailTB.addActor(mail_alert);

        event_alert = AssetHelper.getInstance().userHomeAss.getImage("mail_alert");
        Table eventTB = new Table();
        eventTB.add(btn_event);
        eventTB.setSize(26, 26);
        event_alert.setBounds(-3 , -3, 32, 32);
        eventTB.addActor(event_alert);

        // Both badges ignore touches, so a tap on a badge reaches the button under it.
        mail_alert.setTouchable(Touchable.disabled);
        event_alert.setTouchable(Touchable.disabled);

        giftLB = new Label("Nhận quà", AssetHelper.getInstance().commonAss.smallLS);
        new ChangeColorClickListener(giftLB){
            @Override
            public void click() {
                // The gift label opens the item shop dialog before the base click behaviour runs.
                showItemShopDialog();
                super.click();
            }

        };
        giftLB.setAlignment(Align.center);
        // The gift label is hidden when the partner refCode equals any entry in the off list. An
        // empty list leaves it visible, and nothing in this class shows it again.
        String[] offList = ConfigManager.getInstance().getoff();
        for(String off : offList) {
            if (ConfigManager.getInstance().getPartnerData().refCode.equals(off)) {
                giftLB.setVisible(false);
            }
        }
        moneyLB = new Label("", AssetHelper.getInstance().commonAss.smallLS);
        moneyLB.setAlignment(Align.left);

        nameLabel = new Label("", AssetHelper.getInstance().commonAss.smallLS);
        nameLabel.setAlignment(Align.left);
        nameLabel.setEllipsis(true);

        // This gives 6 for any non-zero stage height, so pad is 3.
        padDefault = 6 * stage.getHeight() / stage.getHeight();
        pad = padDefault / 2;

        topRightButtonTB.add(eventTB).size(29, 29).pad(pad);
        topRightButtonTB.add(mailTB).size(29, 29).pad(pad);
        topRightButtonTB.add(btn_guide).size(29, 29).pad(pad).padRight(padDefault);

        topLeftButtonTB.add(btn_logout).size(29, 29).pad(pad).padLeft(padDefault);
        topLeftButtonTB.add(btn_rank).size(29, 29).pad(pad);

        // The width left after the 65 px avatar cell, 55 px and six pads is split into three
        // parts. For a 480-wide stage: (480 - 65 - 55 - 18) / 3 = 114, so moneyW = 88, giftW = 90
        // and nameW = 114.
        float sizePart = (this.stage.getWidth() - 65 - 55 - 6 * pad) / 3 ;
        float moneyW = sizePart - 31 + 5;
        float giftW = sizePart - 31 + 7;
        float nameW = sizePart ;
        // On stages 320 px wide or less, 15 px moves from the name to the gift label. For example,
        // at width 320 sizePart is about 60.67, giftW becomes about 51.67 and nameW about 45.67.
        if(this.stage.getWidth() <= 320){
            giftW += 15;
            nameW -= 15;
        }

        bottomButtonTB.left();
        // This empty 65x60 cell reserves room for the avatar, which is drawn as free actors inside
        // it.
        bottomButtonTB.add().size(65, 60);

        bottomButtonTB.add(nameLabel).size(nameW);
        bottomButtonTB.add(getHLine()).size(1, 27);
        bottomButtonTB.add(money).size(25, 26.5f);
        // Each label cell's height is measured from the label's text at build time, using the
        // label's own font.
        GlyphLayout moneyLayout = new GlyphLayout();
        moneyLayout.setText(moneyLB.getStyle().font, moneyLB.getText());
        bottomButtonTB.add(moneyLB).size(moneyW, moneyLayout.height).padRight(pad).padLeft(5);
        bottomButtonTB.add(getHLine()).size(1, 27);
        bottomButtonTB.add(gift).size(23, 26);
        GlyphLayout giftLayout = new GlyphLayout();
        giftLayout.setText(giftLB.getStyle().font, giftLB.getText());
        bottomButtonTB.add(giftLB).size(giftW, giftLayout.height).padLeft(-3);
        bottomButtonTB.add(getHLine()).size(1, 27);
        bottomButtonTB.add(btn_shop).size(22, 22).pad(pad);
        bottomButtonTB.add(btn_setting).size(21, 21).pad(pad).padRight(padDefault);

        // The avatar sits 3 px inside the 54x54 border, at (8, 8) with size 48. Actors added later
        // draw on top, so avatarBorder2 overlays the avatar and avatarBorder sits beneath it.
        avatarBorder.setBounds(5, 5, 54, 54);
        avatarBorder2.setBounds(5, 5, 54, 54);
        avatar.setBounds(avatarBorder2.getX() + 3, avatarBorder2.getY() + 3, avatarBorder2.getWidth() - 6, avatarBorder2.getHeight() - 6);
        bottomButtonTB.addActor(avatarBorder);
        bottomButtonTB.addActor(avatar);
        bottomButtonTB.addActor(avatarBorder2);
    }

    @Override
    public float calculateWidthNameLB() {
        GlyphLayout moneyLayout = new GlyphLayout();
        moneyLayout.setText(moneyLB.getStyle().font, moneyLB.getText());

        GlyphLayout giftLayout = new GlyphLayout();
        giftLayout.setText(giftLB.getStyle().font, giftLB.getText());
        return stage.getWidth() - (13 * pad + 65 + 27
                + moneyLayout.width + 46
                + giftLayout.width + 40);
    }
}
