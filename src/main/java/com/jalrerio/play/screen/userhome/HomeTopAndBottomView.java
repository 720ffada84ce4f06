/*
 * Builds the home screen's top and bottom bars on the inherited TopAndBottomView fields: event,
 * mail and guide buttons at top right, logout and rank at top left, and a bottom strip with
 * avatar, name, money, gift label, shop and settings. The constructor keeps the home screen,
 * borrows its stage, then runs the inherited initTopAndBottomUI. Click listeners send work to
 * screen.controller or open dialogs. Each frame, act shows and spins the two alert badges from
 * Tracker flags, so initView must have created them first.
 */
package com.jalrerio.play.screen.userhome;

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
import com.jalrerio.play.screen.userhome.element.EventDialog;
import com.jalrerio.play.screen.userhome.element.MailDialog;

public class HomeTopAndBottomView extends TopAndBottomView{

    private UserHomeScreen screen;
    private Image			   mail_alert;
    private Actor              event_alert;


    public HomeTopAndBottomView(UserHomeScreen homeScreen){
        super();
        this.screen     = homeScreen;
        // The stage must be set before initTopAndBottomUI, because initView sizes cells from the
        // stage width and height.
        this.stage      = screen.stage;
        initTopAndBottomUI();
    }

    @Override
    public void initListener() {
    	// Each listener is built around its button and is not kept in a field.
    	new ChangeColorClickListener(btn_logout){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                screen.controller.backBtnPressed();
            }
        };

        new ChangeColorClickListener(btn_guide){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				new GuideDialog().show(GameMain.getInstance().getCurScreen().stage);
			}};

        new ChangeColorClickListener(btn_mail){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                screen.showLoading();
                screen.controller.getMailList();
                // Every click replaces screen.mailDialog with a new dialog, after the loading view
                // is shown and the mail list is requested.
                screen.mailDialog  = new MailDialog(AssetHelper.getInstance().commonAss.dialogBgWhiteNP,screen.controller);
            }
        };


        new ChangeColorClickListener(btn_shop){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                screen.controller.getChargingSMSList();
            }
        };
        
        new ChangeColorClickListener(btn_event){
        	@Override
        	public boolean touchDown(InputEvent event, float x, float y,
        			int pointer, int button) {
        		// A touch from pointer 1, a second finger, returns false, so this listener does
        		// not track it and no click comes from it. All other pointers go to the normal
        		// handling.
        		if(pointer == 1)
        			return false;
        		return super.touchDown(event, x, y, pointer, button);
        	}
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                screen.showLoading();
                screen.controller.getEventList();
                screen.eventTab  = new EventDialog(AssetHelper.getInstance().commonAss.dialogBgWhiteNP,screen.controller);
            }
        };


        new ChangeColorClickListener(btn_setting){
        	@Override
        	public boolean touchDown(InputEvent event, float x, float y,
        			int pointer, int button) {
        		if(pointer == 1)
        			return false;
        		return super.touchDown(event, x, y, pointer, button);
        	}
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                screen.settingBtnPressed(stage);
            }
        };
        
        new ChangeColorClickListener(btn_rank) {
        	@Override
        	public boolean touchDown(InputEvent event, float x, float y,
        			int pointer, int button) {
        		if(pointer == 1)
        			return false;
        		return super.touchDown(event, x, y, pointer, button);
        	}
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		super.clicked(event, x, y);
        		// The top list is requested with the argument "1" on a new RankDialog.
        		new RankDialog().sendGetTopReq("1");
        	}
		};
    }
    
    @Override
    public void act(float delta) {
    	if(Tracker.getInstance().self.checkMail){
    		// The origin (16, 16) is the centre of the 32x32 badge set in initView, so it spins in
    		// place. It turns 3 degrees per frame, which at 60 frames per second is 180 degrees
    		// per second. The angle is kept while the badge is hidden.
    		mail_alert.setOrigin(16, 16);
    		mail_alert.rotateBy(3);
    		mail_alert.setVisible(true);
    	}else {
    		mail_alert.setVisible(false);
    	}
    	
    	if(Tracker.getInstance().self.chkEvent){
    		event_alert.setOrigin(16, 16);
    		event_alert.rotateBy(3);
    		event_alert.setVisible(true);
    	}else {
    		event_alert.setVisible(false);
    	}
    	// Badge state is updated before the superclass act runs.
    	super.act(delta);
    }

    @Override
    public void initView() {
        //init top and bottom view
        mail_alert = AssetHelper.getInstance().userHomeAss.getImage("mail_alert");
        // The button sits in a 26x26 table, and the 32x32 badge is added as a free actor at (-3,
        // -3). It overhangs by 3 on every side, since 32 - 26 = 6.
        Table mailTB = new Table();
        mailTB.add(btn_mail);
        mailTB.setSize(26, 26);
        mail_alert.setBounds(-3, -3, 32, 32);
        mailTB.addActor(mail_alert);
        
        // The event badge uses the same "mail_alert" image as the mail badge.
        event_alert = AssetHelper.getInstance().userHomeAss.getImage("mail_alert");
        Table eventTB  = new Table();
        eventTB.add(btn_event);
        eventTB.setSize(26, 26);
        event_alert.setBounds(-3, -3, 32, 32);
        eventTB.addActor(event_alert);
        
        // Badges ignore touches, so taps on them reach the buttons underneath.
        mail_alert.setTouchable(Touchable.disabled);
        event_alert.setTouchable(Touchable.disabled);
        
        giftLB = new Label("Nh\u1eadn qu\u00e0",AssetHelper.getInstance().commonAss.smallLS);

        new ChangeColorClickListener(giftLB){
        	@Override
        	public void click() {
        		showItemShopDialog();
        		super.click();
        	}
        };
        giftLB.setAlignment(Align.center);
        // The gift label is hidden when the partner refCode equals any entry in the off list. An
        // empty list leaves it visible.
        String[] offList = ConfigManager.getInstance().getoff();
		for (String s : offList) {
			if (ConfigManager.getInstance().getPartnerData().refCode.equals(s)) {
				giftLB.setVisible(false);
			}
		}
        moneyLB = new Label("",AssetHelper.getInstance().commonAss.smallLS);
        moneyLB.setAlignment(Align.left);
        nameLabel = new Label("",AssetHelper.getInstance().commonAss.smallLS);
        nameLabel.setAlignment(Align.left);
        nameLabel.setEllipsis(true);
        
        // For any nonzero stage height this equals 6, which gives pad = 3.
        padDefault  = 6 * stage.getHeight() / stage.getHeight();
        pad         = padDefault/2;

        // top RIGHT button view
        topRightButtonTB.add(eventTB).size(29,29).pad(pad);
        topRightButtonTB.add(mailTB).size(29,29).pad(pad);
        topRightButtonTB.add(btn_guide).size(29,29).pad(pad).padRight(padDefault);
        
        // top LEFT button view
        topLeftButtonTB.add(btn_logout).size(29,29).pad(pad).padLeft(padDefault);
        topLeftButtonTB.add(btn_rank).size(29,29).pad(pad);
        
        // widths of the bottom name, money and gift cells
        float sizePart =(stage.getWidth() - 65 - 55 - (6*pad)) /3;
        float moneyW =  sizePart - 31 + 5 ;
        float giftW =  sizePart - 31 + 7 ;
        float nameW =  sizePart;

        // On narrow stages, 15 is moved from the name cell to the gift cell. Width 320 gives
        // sizePart ≈ 60.7, giftW ≈ 51.7 and nameW ≈ 45.7.
        if(stage.getWidth() <= 320){
            giftW +=15;
            nameW -=15;
        }

        //bottom button view
        bottomButtonTB.left();
        // This empty 65x60 cell reserves room for the avatar actors added at the end of the
        // method.
        bottomButtonTB.add().size(65,60);
        bottomButtonTB.add(nameLabel).size(nameW);
        bottomButtonTB.add(getHLine()).size(1, 27);
        bottomButtonTB.add(money).size(25,26.5f);
        GlyphLayout moneyLayout = new GlyphLayout();
		// The cell height comes from the label's text as measured now, at build time, not from
		// later money values.
		moneyLayout.setText(moneyLB.getStyle().font,moneyLB.getText());
        bottomButtonTB.add(moneyLB).size(moneyW,moneyLayout.height).padRight(pad).padLeft(5);
        bottomButtonTB.add(getHLine()).size(1, 27);
        bottomButtonTB.add(gift).size(23,26);
        GlyphLayout giftLayout = new GlyphLayout();
		giftLayout.setText(giftLB.getStyle().font,giftLB.getText());
        bottomButtonTB.add(giftLB).size(giftW,giftLayout.height).padLeft(-3);
        bottomButtonTB.add(getHLine()).size(1, 27);
        bottomButtonTB.add(btn_shop).size(22,22).pad(pad);
        bottomButtonTB.add(btn_setting).size(21,21).pad(pad).padRight(padDefault);


        avatarBorder.setBounds(5,5,54,54);
        avatarBorder2.setBounds(5,5,54,54);
        // The avatar is inset 3 on each side inside the 54x54 border, which puts it at (8, 8) with
        // size 48x48.
        avatar.setBounds(avatarBorder2.getX()+3,avatarBorder2.getY()+3,avatarBorder2.getWidth()-6,avatarBorder2.getHeight()-6);

        // Actors draw in the order they are added: avatarBorder under the avatar, avatarBorder2
        // over it.
        bottomButtonTB.addActor(avatarBorder);
        bottomButtonTB.addActor(avatar);
        bottomButtonTB.addActor(avatarBorder2);
    }

	@Override
	public float calculateWidthNameLB(){
		// The name width is the stage width minus the measured money and gift text widths, 13 pads
		// and the fixed widths 65, 27, 46 and 40. For example, width 480, pad 3, money text 40 and
		// gift text 50 give 480 - (39 + 65 + 27 + 40 + 46 + 50 + 40) = 173.
		GlyphLayout moneyLayout = new GlyphLayout();
		moneyLayout.setText(moneyLB.getStyle().font,moneyLB.getText());
		
		GlyphLayout giftLayout = new GlyphLayout();
		giftLayout.setText(giftLB.getStyle().font,giftLB.getText());
		
		return stage.getWidth() - (
				13*pad+ 
				65 +
				27 +
				moneyLayout.width+
				
				46 +
				giftLayout.width+
				
				40);
	}
}
