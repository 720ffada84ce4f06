/*
 * Builds the user home screen and routes its user actions to the controller. onCreate lays out a
 * scrolling ad ticker at the top, a horizontal row of zone icons taken from config, and the avatar
 * top-and-bottom view. The remaining public methods open dialogs (exit, notices, shop, friends,
 * settings, phone entry, gift), and most of them register the controller as the listener. The
 * isGetGift flag is shared between the gift box sprite, which sends one gift request per cycle,
 * and showGiftBoxImage, which re-arms it when a gift image arrives. render keeps pumping asset
 * loading while the controller's isCheckAssetLoaded flag is set.
 */
package com.jalrerio.play.screen.userhome;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.CustomDialog;
import com.jalrerio.play.base.actor.TPTextField;
import com.jalrerio.play.base.controller.IController;
import com.jalrerio.play.base.datamodel.Zone;
import com.jalrerio.play.base.dialog.BaseTabDialog;
import com.jalrerio.play.base.dialog.ConfirmDialog;
import com.jalrerio.play.base.dialog.GiftDialog;
import com.jalrerio.play.base.dialog.ICallBack;
import com.jalrerio.play.base.element.ToastView;
import com.jalrerio.play.base.screen.BaseScreen;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.config.model.ZoneControlData;
import com.jalrerio.play.manager.ResolutionHelper;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.request.userhome.GiftBoxRequest;
import com.jalrerio.play.response.userhome.ChargingSMSListRespone;
import com.jalrerio.play.response.userhome.GiftBoxResponse;
import com.jalrerio.play.screen.charging.ShopIAP;
import com.jalrerio.play.screen.charging.ShopScreen;
import com.jalrerio.play.screen.friendlist.FriendListDialog;
import com.jalrerio.play.screen.leaderboard.LeaderBoardDialog;
import com.jalrerio.play.screen.login.ChangeColorClickListener;
import com.jalrerio.play.screen.login.LoginAndRegisterTB;
import com.jalrerio.play.screen.settingdialog.SettingDialog;
import com.jalrerio.play.screen.userhome.element.BaonetDialog;
import com.jalrerio.play.screen.userhome.element.EventDialog;
import com.jalrerio.play.screen.userhome.element.GameItemSprite;
import com.jalrerio.play.screen.userhome.element.MailDialog;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.util.TextContent;

public class UserHomeScreen extends BaseScreen<UserHomeController> {
	public static int iconeNum = 0;
	BitmapFont font;

	protected MailDialog mailDialog;
	private ScrollPane zoneScroll;
	private Table zoneTableHolder;

	public TextureRegion templeGameRg;
	public Image btn_guide;
	public TextButton enterGameBtn;
	public Image iconGameChess, iconGameCard, iconGameIQ;
	public Image btn_event;
	public Image btn_mail;
	public Image btn_rank;
	public Image btn_shop;
	public Image btn_setting;
	public Image btn_logout;
	public Image vLine;

	public HomeTopAndBottomView avatarHolder;

	public LoginAndRegisterTB loginTab;
	public LoginAndRegisterTB showLoginDialog;

	public ConfirmDialog exitDialogGame;
	public ConfirmDialog exitDialog;

	SpriteBatch batch;

	public ConfirmDialog confirmError;
	public ConfirmDialog confirmFriendList;
	public FriendListDialog friendTab;
	public GiftDialog dialog;
	public BaonetDialog dialogbao;
	public SettingDialog settingDialog;
	public boolean isGetGift = true;
	public EventDialog eventTab;
	public ShopScreen shopTab;
	public ShopIAP shopiap;
	public Image eventInfo, money, gift;
	public float eventWidth;
	public Label eventLabel, adsTxt;
	public TPTextField nameTF;
	public TPTextField phoneTF;
	public Table levels;
	public ScrollPane pane;
	public Table paneContent;
	public LeaderBoardDialog leaderBoardDialog;
	public ObjectMap<String, Drawable> userpics = new ObjectMap<String, Drawable>();

	public CustomDialog phoneDialog;

	Label notice;

	public UserHomeScreen(IController controller) {
		super(controller);
	}

	@Override
	protected void onCreate() {
		// The avatar view is registered on the tracker's own user so it receives that user's
		// updates; dispose removes the same listener.
		avatarHolder = new HomeTopAndBottomView(this);
		Tracker.getInstance().self.addListener(avatarHolder);
		initTopHeader();
		initZoneControl();
		// Added after the header and zone row, so it draws above them on the common layer.
		commonLayer.addActor(avatarHolder);
		// Static hook: every ShopScreen reports to this screen's controller.
		ShopScreen.listener = controller;
	}

	private void initPhoneDialog() {
		// Rebuilt on every showPhoneDialog call, so phoneTF and nameTF are replaced by fresh empty
		// fields each time the dialog opens.
		phoneDialog = new CustomDialog(201,157,180,20,150,57){
			Image titleIM;
			Label titleLB;
			@Override
			public void initTitle() {
				enableCloseBT(false);
				titleIM = new Image(AssetHelper.getInstance().dialogAss.confirmIconTR);
				titleIM.setPosition(7, closeIM.getY()-6);
				titleIM.setSize(titleIM.getWidth()/2, titleIM.getHeight()/2);
				
				showTable.addActor(titleIM);
				
				titleLB = new Label("Nhập số điện thoại".toUpperCase(), AssetHelper.getInstance().commonAss.mediumLS);
				titleLB.setAlignment(Align.center);
				titleLB.setPosition(45, closeIM.getY()-13);
				showTable.addActor(titleLB);
			}
			
			@Override
			public void initContent() {
				Image okIM = new Image(AssetHelper.getInstance().dialogAss.okRG);
				new ChangeColorClickListener(okIM) {
					@Override
					public void click() {
						// When isTkFB is 1 the dialog has an extra name field and both fields must
						// be non-empty; otherwise only the phone is sent, with an empty name.
						if(GameMain.isTkFB==1){
							if(phoneTF.getText().length()>0){
								if(nameTF!=null){
									if(nameTF.getText().length()>0){
										controller.sendUpdatePhoneRequest(phoneTF.getText(), nameTF.getText());
										// The entered name is kept in GameMain.nameTam at the
										// moment the update request is sent.
										GameMain.nameTam=nameTF.getText();
									}else{
										ToastView.text("Xin bạn vui lòng nhập tên tài khoản").duration(3).show(GameMain.getInstance().getCurScreen().stage);
									}
								}
								
							}else{
								ToastView.text("Xin bạn vui lòng nhập số điện thoại").duration(3).show(GameMain.getInstance().getCurScreen().stage);
							}
						}else{
							
							if(phoneTF.getText().length()>0){
								controller.sendUpdatePhoneRequest(phoneTF.getText(), "");
							}else{
								ToastView.text("Xin bạn vui lòng nhập số điện thoại").duration(3).show(GameMain.getInstance().getCurScreen().stage);
							}
							
						}
					}
				};
				notice = new Label(
						"(*) Số điện thoại liên quan đến kích hoạt đổi thưởng, lấy lại mật khẩu bạn nên cân nhắc nhập đúng",
						AssetHelper.getInstance().commonAss.smallLS);
				notice.setWrap(true);
				notice.setWidth(80);
				contentTB.add(notice).size(150, 50);
				contentTB.row();
				phoneTF = new TPTextField("", AssetHelper.getInstance().loginAss.dialogTextFieldStyle);
				phoneTF.setTextFieldListener(new TextField.TextFieldListener() {

					@Override
					public void keyTyped(TextField textField, char c) {
						// Enter hides the on-screen keyboard; the newline is then not a digit, so
						// the check below strips it as well.
						if (c == '\n') {
							textField.getOnscreenKeyboard().show(false);
						}
						// only digits are allowed in the phone number
						if (c != '1'
								& c != '2'
								& c != '3'
								& c != '4'
								& c != '5'
								& c != '6'
								& c != '7'
								& c != '8'
								& c != '9'
								& c != '0'
								) {
							// Every occurrence of the typed non-digit is removed from the whole
							// text, not just the last character, so typing "a" into "12a" leaves
							// "12".
							textField.setText(textField.getText().replace(c+"", ""));
						}
					}
				});
				phoneTF.setMessageText("Số điện thoại");
				contentTB.row();
				contentTB.add(phoneTF).size(150, 25);
				phoneTF.setColor(0.5f,0.5f,0.5f,0.5f);
				phoneTF.setPaddingHorizonal(-15);
				// Together with the digit filter this caps input at 11 digits.
				phoneTF.setMaxLength(11);
				// The name field exists only in this mode, which is why the OK handler checks
				// nameTF before reading it.
				if (GameMain.isTkFB == 1) {
					contentTB.row();
					nameTF = new TPTextField("", AssetHelper.getInstance().loginAss.dialogTextFieldStyle);
					nameTF.setTextFieldListener(new TextField.TextFieldListener() {

						@Override
						public void keyTyped(TextField textField, char c) {
							if (c == '\n') {
								textField.getOnscreenKeyboard().show(false);
							}

						}
					});
					nameTF.setMessageText("Tên tài khoản");
					contentTB.row();
					contentTB.add(nameTF).size(150, 25);
					nameTF.setColor(0.5f,0.5f,0.5f,0.5f);
					nameTF.setPaddingHorizonal(-15);
					nameTF.setMaxLength(30);
				}
				contentTB.row();
				contentTB.add(okIM).size(50, 25);
			}
		};
	}

	@Override
	protected void onCreateBackground(OnBackgroundCallBack bgCallBack) {
		backgroundActor = new Image(AssetHelper.getInstance().userHomeAss.backgroundHome);
		backgroundActor.setSize(800, 480);
		commonLayer.addActor(backgroundActor);
		// CROP fill keeps the 800x480 background's aspect ratio and cuts off overflow rather than
		// stretching it.
		bgCallBack.setFillMode(OnBackgroundCallBack.FillMode.CROP);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		// While the controller requests asset loading, each frame advances AssetHelper by one
		// step; the flag clears once update() reports loading done, so later frames skip the call.
		if (controller.isCheckAssetLoaded) {
			if (AssetHelper.getInstance().update()) {
				controller.isCheckAssetLoaded = false;
			}
		}
	}

	private void initZoneControl() {
		zoneTableHolder = new Table();
		// Each zone item gets 10 units of left padding.
		zoneTableHolder.defaults().padLeft(10);
		zoneScroll = new ScrollPane(zoneTableHolder, AssetHelper.getInstance().commonAss.defaultSPS);
		zoneScroll.setSize(ResolutionHelper.getVirtualWidth(), 121);
		// Horizontal scrolling only; vertical scrolling is disabled.
		zoneScroll.setScrollingDisabled(false, true);
		zoneScroll.setPosition(ResolutionHelper.getVirtualWidth() / 2f, ResolutionHelper.getVirtualHeight() / 2f,
				Align.center);
		commonLayer.addActor(zoneScroll);
		
		// These override the centered placement above: the final row sits at y=46 with height
		// 178.5, while the width stays the virtual width.
		zoneScroll.setY(46);
		zoneScroll.setHeight(178.5f);

		zoneTableHolder.clearChildren();
		int count = 0;

		// this is zone in order that we want to show, so we need a loop
		for (ZoneControlData zoneData : ConfigManager.getInstance().getZoneControlData()) {

			// Zones follow the config order; an entry is skipped when its zone asset or its icon
			// is missing, so the row can be shorter than the config list.
			Zone zone = AssetHelper.getInstance().getZone(zoneData.id);
			if (zone == null) {
				continue;
			}
			TextureRegion gameTR = zone.zoneIconTR;
			if (gameTR == null) {
				continue;
			}
			 
			GameItemSprite gameSprite = new GameItemSprite(gameTR, zoneData);
			// count only serves to insert a single 17-wide spacer cell before the first item
			// actually shown.
			if (count == 0) {
				zoneTableHolder.add().width(17);
			}
			zoneTableHolder.add(gameSprite);
			gameSprite.update(zoneData);
			// Taps on a zone item go straight to the controller.
			gameSprite.setListener(controller);

			count++;

		}

	}

	private void initTopHeader() {
		Table table = new Table();
		// The ticker strip is 155 narrower than the virtual width; with an 800-wide virtual screen
		// it is 645 wide.
		eventWidth = ResolutionHelper.getVirtualWidth() - 155;
		adsTxt = new Label(TextContent.AD_DEFAULT, AssetHelper.getInstance().commonAss.smallLS);
		eventInfo = new Image(AssetHelper.getInstance().userHomeAss.eventInfoRg);
		commonLayer.addActor(eventInfo);
		eventInfo.setSize(eventWidth, 15);
		adsTxt.setHeight(15);
		// The ad text starts just past the right edge of the strip and scrolls left from there.
		adsTxt.setX(eventWidth);
		table.addActor(adsTxt);
		showAdsUpdateAtions();
		Image iconNote = new Image(AssetHelper.getInstance().userHomeAss.event);
		iconNote.setBounds(0, eventInfo.getY(), ResolutionHelper.getVirtualWidth(), eventInfo.getHeight());
		table.setSize(eventWidth - 10, 14);
		// Clipping makes the label visible only inside the table, 10 narrower than the strip, so
		// it appears to slide in and out of the bar.
		table.setClip(true);
		commonLayer.addActor(table);
		// Both the strip and the clip table are centered horizontally, 5 below the top of the
		// virtual screen.
		eventInfo.setPosition(ResolutionHelper.getVirtualWidth() / 2f - eventInfo.getWidth() / 2,
				ResolutionHelper.getVirtualHeight() - 5 - eventInfo.getHeight());
		table.setPosition(ResolutionHelper.getVirtualWidth() / 2f - table.getWidth() / 2,
				ResolutionHelper.getVirtualHeight() - 5 - eventInfo.getHeight());
	}

	public void showExitDialog() {

		// One exit dialog is created lazily and reused.
		if (exitDialog == null) {
			exitDialog = new ConfirmDialog("Thoát game");

			exitDialog.whenCloseClick = new ICallBack() {

				@Override
				public void call() {
					if (Tracker.getInstance().self.name != null) {
						Tracker.getInstance().self.name.length();
					}
				}
			};
			exitDialog.setText("Bạn có muốn thoát khỏi game không?");
			exitDialog.button("OK", "ok");
			exitDialog.setListener(controller);
		}

		// A dialog that already has a parent is on the stage, so repeated calls never show it
		// twice.
		if (exitDialog.getParent() == null) {
			exitDialog.show(stage);
		}
	}

	public void showAdsUpdateAtions() {
		// Clearing first keeps a repeated call from stacking a second scroll action on the label.
		adsTxt.clearActions();
		adsTxt.addAction(Actions.forever(Actions.run(new Runnable() {

			@Override
			public void run() {
				GlyphLayout layout = new GlyphLayout();
				layout.setText(adsTxt.getStyle().font, adsTxt.getText());
				// The text resets to the right edge only after it has moved fully past the left
				// edge: with a 300-wide text it resets once x is below -300.
				if (adsTxt.getX() < 0 && -adsTxt.getX() > layout.width) {
					adsTxt.setX(eventWidth);
				}
				// Moves 50 units per second independent of frame rate; at 60 fps that is about
				// 0.83 per frame.
				adsTxt.moveBy(-Gdx.graphics.getDeltaTime() * 50, 0);
			}
		})));
	}

	protected void shareFaceBook() {
		// On desktop only a message is shown; elsewhere both calls below depend on
		// GameMain.extendAction.
		if (Gdx.app.getType() == Application.ApplicationType.Desktop){
			GameMain.getInstance().showMessage("Tính năng đang phát triển");
		} else {
			if (GameMain.extendAction != null) {
				GameMain.extendAction.facebookLogin("fbShare");
				
				// Name, description and link all come from entry 1 of the social control list, so
				// that list needs at least two entries.
				String nameApp = ConfigManager.getInstance().getSocialControlData().get(1).nameappsStr;
				String descript = ConfigManager.getInstance().getSocialControlData().get(1).descriptionStr;
				String link = ConfigManager.getInstance().getSocialControlData().get(1).linkappsStr;

				GameMain.extendAction.facebookShare(nameApp, descript, link);
			} else {
				GameMain.getInstance().notSupportMessage();
			}
		}
	}

	public void showShopTab(ChargingSMSListRespone res) {
		// Hides the loading indicator before the new shop dialog is shown.
		hideLoading();
		shopTab = new ShopScreen(Tracker.getInstance().self.id, stage, res,
				AssetHelper.getInstance().commonAss.dialogBgWhiteNP);
		shopTab.setListener(controller);
		shopTab.show(stage, BaseTabDialog.TabDialogTransition.FAST);
	}

	public void showShopIAP(ChargingSMSListRespone res) {
		hideLoading();
		shopTab = new ShopScreen(Tracker.getInstance().self.id, stage, res,
				AssetHelper.getInstance().commonAss.dialogBgWhiteNP);
		shopTab.setListener(controller);
		shopTab.show(stage, BaseTabDialog.TabDialogTransition.FAST);
	}

	public void showExitGameDialog() {
		// Lazily created and reused, but unlike showExitDialog it is shown without checking
		// whether it is already on the stage.
		if (exitDialogGame == null) {
			exitDialogGame = new ConfirmDialog("thoát game");
			exitDialogGame.button("OK", "ok");
			exitDialogGame.setText("Bạn có muốn thoát khỏi game không?");
			exitDialogGame.setListener(controller);
		}
		exitDialogGame.show(stage);

	}

	/**
	 * Each call builds a new dialog and overwrites confirmError; the OK result goes to the
	 * controller.
	 */
	public void showConfirmDialog(String msg) {

		confirmError = new ConfirmDialog("Thông Báo");
		confirmError.button("OK", "ok");
		confirmError.setText(msg);
		confirmError.setListener(controller);

		confirmError.show(stage);
	}

	/**
	 * No button and no listener: a plain notice.
	 */
	public void showDialog(String msg ) {
		confirmError = new ConfirmDialog("Thông Báo");
		confirmError.setText(msg);
		confirmError.show(stage);
	}

	/**
	 * OK runs the given callback instead of reporting to the controller.
	 */
	public void showConfirmDialog(String msg, ICallBack whenOkClick ) {
		confirmError = new ConfirmDialog("Thông Báo");
		confirmError.button("OK", "ok", whenOkClick);
		confirmError.setText(msg);
		confirmError.show(stage);
	}

	public void showFriendListTable() {

		friendTab = new FriendListDialog(AssetHelper.getInstance().commonAss.dialogBgWhiteNP);
		friendTab.setListener(controller);
		friendTab.show(stage, BaseTabDialog.TabDialogTransition.FAST);
	}

	public void settingBtnPressed(Stage stage) {
		// A new settings dialog is created on every press and shown on the stage passed in, not
		// necessarily this screen's own.
		settingDialog = new SettingDialog();
		settingDialog.show(stage, controller);
	}

	public void showFriendConfirm() {

		if (confirmFriendList == null) {
			confirmFriendList = new ConfirmDialog("Thông Báo");
			confirmFriendList.button("OK", "ok");
			confirmFriendList.setText("Bạn không có bạn chung nào!");
			confirmFriendList.setListener(controller);
		}
		confirmFriendList.show(stage);
	}

	public void showGiftBoxImage(TextureRegionDrawable image, final GiftBoxResponse res) {
		// A null image shows nothing and leaves isGetGift unchanged.
		if (image != null) {
			// Re-arms the gift box so its next tap can send another GiftBoxRequest.
			isGetGift = true;
			dialog = new GiftDialog(image, new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// res.type picks the action: 1 shares to Facebook, 2 closes this dialog and
					// opens a BaonetDialog, 3 opens res.action as a link; any other value does
					// nothing.
					if (res.type == 1) {
						shareFaceBook();
					} else {
						if (res.type == 2) {
							dialog.hide();
							dialogbao = new BaonetDialog();
							commonLayer.addActor(dialogbao);
						} else {
							if (res.type == 3) {
								shareLinkAndGetMoney(res.action);
							}
						}
					}
				}
			});
			commonLayer.addActor(dialog);
		}
	}

	protected void shareLinkAndGetMoney(String action) {
		// Any exception from opening the link ends in the same not-supported message as a missing
		// extendAction.
		try {
			if (GameMain.extendAction != null) {
				GameMain.extendAction.openLinkExtend(action);
			} else {
				GameMain.getInstance().notSupportMessage();
			}
		} catch (Exception e) {
			GameMain.getInstance().notSupportMessage();
		}
	}

	public void showPhoneDialog() {
		initPhoneDialog();
		phoneDialog.show(stage);
	}
	
	@Override
	public void pause() {
		super.pause();
		// Leaving the screen hides the controller's pending yes/no dialog and replaces the
		// invitation list with an empty array.
		if (controller.YNDialog != null) {
			controller.YNDialog.hide();
			controller.inviDataList = new Array<>();
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		Tracker.getInstance().self.removeListener(avatarHolder);
		if (controller.YNDialog != null) {
			controller.YNDialog.hide();
			controller.inviDataList = new Array<>();
		}
	}

	/**
	 * A gift box actor that drops from y=230 toward y=28 at the right edge, wobbles periodically
	 * and requests a gift when tapped.
	 */
	class GiftBoxSprite extends Actor {
		Sprite giftBox;
		float width = 41;
		float height = 33;
		float time = 0;

		float yBegin = 230;
		float yEnd = 28;

		float v = 50;

		public GiftBoxSprite() {
			giftBox = new Sprite(AssetHelper.getInstance().userHomeAss.giftBox);
			updatePosition();
			addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					
					// Only the first tap sends a request; later taps are ignored until
					// showGiftBoxImage sets isGetGift back to true.
					if (isGetGift) {
						GiftBoxRequest request = new GiftBoxRequest();
						SocketController.getInstance().send(request);
						isGetGift = false;
					}
				}
			});
		}

		private void updatePosition() {
			giftBox.setBounds(0, 0, width, height);
			giftBox.setPosition(ResolutionHelper.getVirtualWidth() - width, yBegin);
			// Origin at the center so the wobble rotates the box around its middle.
			giftBox.setOrigin(giftBox.getWidth() / 2, giftBox.getHeight() / 2);
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			// time cycles through 0 to 3 seconds; during the last second of each cycle the box
			// gets a fresh random tilt of -10 to 10 degrees every frame.
			time = (time + Gdx.graphics.getDeltaTime()) % 3;
			// The actor's bounds follow the sprite so clicks hit where the box is drawn.
			setBounds(giftBox.getX(), giftBox.getY(), giftBox.getWidth(), giftBox.getHeight());

			// Rotation is reset each frame, so the tilt never builds up across frames.
			giftBox.setRotation(0);

			if (time >= 2) {
				giftBox.rotate(MathUtils.random(-10, 10));
			}

			giftBox.draw(batch);

			// Update position
			if (getY() - v * Gdx.graphics.getDeltaTime() > yEnd) {
				giftBox.setY(giftBox.getY() - v * Gdx.graphics.getDeltaTime());
				v += 10;
			} else {
				giftBox.setY(yEnd);
			}

			super.draw(batch, parentAlpha);
		}
	}

}
