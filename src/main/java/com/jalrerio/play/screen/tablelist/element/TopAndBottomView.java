/*
 * Supplies the shared top and bottom bars of a lobby-style screen: three button strips, button
 * images, currency and gift icons, and an avatar with two frame layers. A subclass sets stage,
 * then calls initTopAndBottomUI. That builds the strips and images first, then hands off to the
 * subclass's initView to place them and its initListener to wire them. As a
 * Player.AutoUpdateListener it pushes name, money and avatar changes into those widgets. Money and
 * gift clicks send requests or open dialogs rather than changing local state.
 */
package com.jalrerio.play.screen.tablelist.element;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.asset.TableListAsset;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.request.userhome.ChargingSMSListRequest;
import com.jalrerio.play.screen.login.ChangeColorClickListener;
import com.jalrerio.play.screen.playerinfo.SelfInfoDialog;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.util.Util;

public abstract class TopAndBottomView extends Group implements Player.AutoUpdateListener {
	public Image money;
	protected Label moneyLB;
	public Image gift;
	protected Label giftLB;
	protected Table topRightButtonTB;
	protected Table topLeftButtonTB;
	protected Table bottomButtonTB;

	protected Stage stage;

	protected Image btn_setting;
	protected Image btn_refresh;
	protected Image btn_logout;
	protected Image btn_event;
	protected Image btn_guide;
	protected Image btn_rank;
	protected Image btn_friends;
	protected Image btn_mail;
	protected Image btn_shop;

	public Image line;

	protected Image avatar, avatarBorder, avatarBorder2;
	protected Label nameLabel;

	protected Image quickplayBT;
	protected AboutMeDialog aboutMeDialog;
	protected SelfInfoDialog selfInfoDialog;
	protected float padDefault;
	protected float pad;

	/**
	 * Reads stage for its size, so stage must be assigned before this runs.
	 */
	protected void initSomeTables() {
		topRightButtonTB = new Table();
		topLeftButtonTB = new Table();
		bottomButtonTB = new Table();

		topRightButtonTB.align(Align.right | Align.center);
		topLeftButtonTB.align(Align.left | Align.center);
		bottomButtonTB.align(Align.right | Align.center);

		// Both top strips cover the same 32-high band at the stage's top edge and differ only in
		// alignment. The bottom strip sits 8 units above the stage's bottom.
		topRightButtonTB.setBounds(0, stage.getHeight() - 32, stage.getWidth(), 32);
		topLeftButtonTB.setBounds(0, stage.getHeight() - 32, stage.getWidth(), 32);
		bottomButtonTB.setBounds(0, 8, stage.getWidth(), 32);

		Image background = new Image(AssetHelper.getInstance().userHomeAss.infoBar);
		background.setSize(bottomButtonTB.getWidth(), bottomButtonTB.getHeight());

		// The background is added as a plain child, not a cell, so the table layout does not move
		// it. It stays at the strip's origin, sized to the strip.
		bottomButtonTB.addActor(background);

		addActor(topRightButtonTB);
		addActor(topLeftButtonTB);
		addActor(bottomButtonTB);
	}

	protected void initSomeImages() {

		btn_setting = new Image(AssetHelper.getInstance().userHomeAss.settingBtnStyle.imageUp);
		btn_friends = new Image(AssetHelper.getInstance().userHomeAss.settingBtnStyle.imageUp);
		btn_guide = new Image(AssetHelper.getInstance().userHomeAss.guideButtonStyle.imageUp);
		btn_mail = new Image(AssetHelper.getInstance().userHomeAss.shareBtnStyle.imageUp);
		btn_rank = new Image(AssetHelper.getInstance().userHomeAss.leaderBoardTR);
		btn_shop = new Image(AssetHelper.getInstance().userHomeAss.chargingBtnStyle.imageUp);
		btn_logout = new Image(AssetHelper.getInstance().userHomeAss.backBtnStyle.imageUp);
		btn_event = new Image(AssetHelper.getInstance().userHomeAss.eventBtnStyle.imageUp);
		btn_refresh = new Image(AssetHelper.getInstance().userHomeAss.btnF5);
		quickplayBT = TableListAsset.getImage("btn_choingay_on");
		line = new Image(AssetHelper.getInstance().userHomeAss.vLine);
		money = new Image(AssetHelper.getInstance().userHomeAss.money);
		// Tints the icon grey while pressed and restores white on release. A completed click shows
		// the loading overlay and sends a ChargingSMSListRequest through the socket.
		money.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				money.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				money.setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameMain.getInstance().getCurScreen().showLoading();
				ChargingSMSListRequest req = new ChargingSMSListRequest();
				SocketController.getInstance().send(req);
				super.clicked(event, x, y);
			}
		});
		gift = new Image(AssetHelper.getInstance().userHomeAss.gift);

		// hide the gift button for partners listed as "off" in the config
		String[] offList = ConfigManager.getInstance().getoff();
		for (String off : offList)
			if (ConfigManager.getInstance().getPartnerData().refCode.equals(off))
				gift.setVisible(false);

		avatar = new Image(AssetHelper.getInstance().userHomeAss.defaultAvatarTR);

		avatarBorder = new Image(AssetHelper.getInstance().userHomeAss.nameHolderTR);

		avatarBorder2 = AssetHelper.getInstance().userHomeAss.getImage("avt");
		// The group's own size is set twice, so it ends at the outer frame's 60 by 60, not 56 by
		// 56.
		avatarBorder.setSize(56, 56);
		setSize(avatarBorder.getWidth(), avatarBorder.getHeight());
		avatarBorder2.setSize(60, 60);
		// The outer frame ignores touches, so they reach the actors beneath it, such as the
		// avatar.
		avatarBorder2.setTouchable(Touchable.disabled);
		setSize(avatarBorder2.getWidth(), avatarBorder2.getHeight());
		

		// click() is overridden so that the avatar opens the info dialog and the gift opens the
		// item shop.
		new ChangeColorClickListener(avatar) {
			@Override
			public void click() {
				showInfoDialog();
			}
		};
		new ChangeColorClickListener(gift) {
			@Override
			public void click() {
				showItemShopDialog();
			}
		};
	}

	/**
	 * Order matters: initView and initListener work on the tables and images built by the first
	 * two calls.
	 */
	protected void initTopAndBottomUI() {
		initSomeTables();
		initSomeImages();
		initView();
		initListener();
	}

	public abstract float calculateWidthNameLB();

	public abstract void initView();

	public abstract void initListener();

	/**
	 * Each call builds a new dialog and requests info for the tracked player's id as a string. The
	 * field of the same name is not assigned here.
	 */
	protected void showInfoDialog() {
		// send request to server to get info user.
		AboutMeDialog aboutMeDialog = new AboutMeDialog();
		aboutMeDialog.sendGetInfoReq(Tracker.getInstance().self.id + "");

	}

	/**
	 * Each call builds a new dialog and sends the item request with the argument "0".
	 */
	protected void showItemShopDialog() {
		// create and send request.
		ItemShopDialog itemShopDialog = new ItemShopDialog();
		itemShopDialog.sendGetItemReq("0");
	}

	@Override
	public void updateName(String name) {
		// Upper-cases only the first character, so "player" becomes "Player". Null or empty names
		// return early, and a missing nameLabel is skipped.
		try {
			if (name == null || name.length() < 1)
				return;
			String nameConvert = name.substring(0, 1).toUpperCase() + name.substring(1);
			if (nameLabel != null)
				nameLabel.setText(nameConvert);
		} catch(Exception ex){
			ex.printStackTrace();
		}
		
	}

	@Override
	public void updateExp(long exp) {
	}

	@Override
	public void updateMoney(long money) {
		// moneyLB is never created in this class, so updates are dropped until a subclass sets it.
		if (moneyLB != null) {
			String cash = Util
					.formMoney(money, false, 20,moneyLB.getStyle().font);

			moneyLB.setText(cash);
		} 
	}

	/**
	 * Returns a new Image on each call, because a scene2d actor can have only one parent, so each
	 * separator needs its own instance.
	 */
	public Image getHLine() {
		return new Image(AssetHelper.getInstance().userHomeAss.vLine);
	}

	/**
	 * avatar exists only after initSomeImages, so this must not be called before that.
	 */
	@Override
	public void updateAvatar(Drawable drawable) {
		avatar.setDrawable(drawable);
	}
}
