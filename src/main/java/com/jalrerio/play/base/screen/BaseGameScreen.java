/*
 * Builds and updates the in-game card table screen: the background and table image, one start
 * control, hidden start labels, and the player, emotion, function and chat layers on commonLayer.
 * After setup, it redraws these pieces as the controller reports joins, leaves, ready changes and
 * game-state changes. The zone id decides the start control: five zones get a
 * CountDownStartSprite, all others a StartGameSprite, and only that one field is ever non-null.
 * Controller state (WAIT or PLAY), the holder and player lists and selfPlayerData decide what each
 * method shows. Dialogs take the controller as their listener; some are built once and reused,
 * others are rebuilt on each call.
 */
package com.jalrerio.play.base.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.controller.BaseGameController;
import com.jalrerio.play.base.controller.IController;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.datamodel.Zone;
import com.jalrerio.play.base.dialog.BaseTabDialog;
import com.jalrerio.play.base.dialog.ChatDialog;
import com.jalrerio.play.base.dialog.ConfirmDialog;
import com.jalrerio.play.base.dialog.GameSettingDialog;
import com.jalrerio.play.base.element.CardStyleTableInfo;
import com.jalrerio.play.base.element.CountDownStartSprite;
import com.jalrerio.play.base.element.ITableInfo;
import com.jalrerio.play.base.element.StartGameSprite;
import com.jalrerio.play.base.layer.ChatLayer;
import com.jalrerio.play.base.layer.EmotionLayer;
import com.jalrerio.play.base.layer.FunctionLayer;
import com.jalrerio.play.base.layer.PlayerLayer;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.config.model.TemplateMsgData;
import com.jalrerio.play.manager.ResolutionHelper;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.request.common.InGameReconnectionRequest;
import com.jalrerio.play.request.userhome.ChargingSMSListRequest;
import com.jalrerio.play.response.userhome.ChargingSMSListRespone;
import com.jalrerio.play.screen.charging.ShopScreen;
import com.jalrerio.play.screen.playerinfo.PlayerInfoDialog;
import com.jalrerio.play.screen.playerinfo.SelfInfoDialog;
import com.jalrerio.play.screen.tablelist.element.AboutMeDialog;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.util.Constant;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseGameScreen<T extends BaseGameController<?>> extends BaseScreen<T> {

	public Image logoImg;
	public Image logoGameImg;
	public ITableInfo tableInfo;
	public Image tableImg;

	public static final int Z_PLAYER_LAYER = 1;
	public static final int Z_CHAT_LAYER = 10;
	public static final int Z_EMOTION_LAYER = 15;
	public static final int Z_FUNCTION_LAYER = 20;

	public PlayerLayer playerLayer;
	public ChatLayer chatLayer;
	public EmotionLayer emotionLayer;
	public FunctionLayer functionLayer;

	public Group polygonLayer;
	public StartGameSprite startGameSprite;
	public CountDownStartSprite countdownStartSprite;
	public PlayerInfoDialog playerInfoDialog;
	public SelfInfoDialog selfInfoDialog;
	public Label startL;
	public Label startTextL;

	public Group textLayer;

	public ConfirmDialog exitGameDialog;
	public ConfirmDialog exitGameDialog2;
	public ConfirmDialog startGameDialog;
	public ChatDialog chatDialog;
	public ShopScreen chargingDialog;

	public GameSettingDialog gameSettingDialog;

	public BaseGameScreen(IController controller) {
		super(controller);
	}

	@Override
	protected void onCreate() {
		// Scene2d draws a group's children in the order they were added, so chat ends up above the
		// function layer, which is above emotions, which is above players.
		initPlayerLayer();
		initEmotionLayer();
		initFunctionLayer();
		initChatLayer();
	}

	@Override
	protected void onCreateBackground(final OnBackgroundCallBack bgCallBack) {
		Group bgLayer = new Group();
		// With transform off, the group skips pushing its own transform matrix, so it draws more
		// cheaply, but it cannot rotate or scale its children.
		bgLayer.setTransform(false);
		commonLayer.addActor(bgLayer);

		backgroundActor = new Image(AssetHelper.getInstance().cardAss.bgTR);
		bgLayer.addActor(backgroundActor);
		bgCallBack.setFillMode(OnBackgroundCallBack.FillMode.CROP);

		tableImg = new Image(AssetHelper.getInstance().cardAss.tableNP);
		// The table width is the virtual width minus 70, capped at 288. For example, a 320-wide
		// view gives 250, and a 480-wide view gives 410, which is capped to 288.
		float tableWidth = ResolutionHelper.getVirtualWidth() - 70;
		tableWidth = tableWidth > 288 ? 288 : tableWidth;
		tableImg.setSize(tableWidth, 162);
		tableImg.setPosition(ResolutionHelper.getVirtualWidth() / 2, 120, Align.center);
		bgLayer.addActor(tableImg);

		Zone.LogoInGameData data = Tracker.getInstance().zone.logoInGame;
		// The logo exists only when the zone supplies in-game logo data, so logoGameImg can stay
		// null. It is centred on the same point as the table and, being added later, draws over
		// it.
		if (data != null) {
			logoGameImg = new Image(data.logoTR);
			logoGameImg.setSize(data.width, data.height);
			bgLayer.addActor(logoGameImg);
			logoGameImg.setPosition(ResolutionHelper.getVirtualWidth() / 2, 120, Align.center);
		}
	}

	@Override
	public void show() {
		super.show();
		hideLoading();
	}

	public void updateScreenWhenJoin() {
		showStartGameIfNeed();
	}

	public void showStartGameIfNeed() {
		// Nothing happens outside WAIT or when the local player is not in playerList. The master
		// gets the control shown but stopped; other players get it shown and started, unless the
		// start rule is TWO_OR_MORE_PLAYER.
		if (controller.state == BaseGameController.State.WAIT) {
			Player p = Tracker.findSelf(controller.playerList);
			if (p != null) {
				if (p.isMaster) {
					if (isGameHasNoStartButton()) {
						countdownStartSprite.setType(true);
						countdownStartSprite.stop();
						countdownStartSprite.show();
					} else {
						startGameSprite.setType(true);
						startGameSprite.stop();
						startGameSprite.show();
					}
				} else {
					if (controller.checkStartGameType != BaseGameController.CheckStartGameType.TWO_OR_MORE_PLAYER) {
						if (isGameHasNoStartButton()) {
							countdownStartSprite.setType(false);
							countdownStartSprite.stop();
							countdownStartSprite.showAndStart();
						} else {
							startGameSprite.setType(false);
							startGameSprite.stop();
							startGameSprite.showAndStart();
						}
					}
				}
			}
		}
	}

	public void showGameSetting() {
		showDefaultSetting();
	}

	public void showChargingShop() {
		showDefaultCharging();
	}

	private void showDefaultCharging() {
		// This only sends the request and opens nothing. showShopTab builds the shop from a
		// ChargingSMSListRespone.
		ChargingSMSListRequest req = new ChargingSMSListRequest();
		SocketController.getInstance().send(req);
	}

	public void showShopTab(ChargingSMSListRespone res) {
		// A new ShopScreen replaces chargingDialog on every call.
		chargingDialog = new ShopScreen(Tracker.getInstance().self.id, stage, res,
				AssetHelper.getInstance().commonAss.dialogBgWhiteNP);
		chargingDialog.show(stage, BaseTabDialog.TabDialogTransition.POPUP);
	}

	public void showDefaultSetting() {
		// The dialog is built once and reused.
		if (gameSettingDialog == null) {
			gameSettingDialog = new GameSettingDialog(AssetHelper.getInstance().commonAss.dialogBgWhiteNP);
			gameSettingDialog.setListener(controller);
		}
		// The min-money and player-count ranges are pushed on every call, not only at creation, so
		// the reused dialog reflects the zone's current values. shrink() trims the libgdx Array
		// and returns its items as an exact-size array.
		gameSettingDialog.updateMinMoney(Tracker.getInstance().zone.minRoomMoney);
		gameSettingDialog.updateMaxPlayer(Tracker.getInstance().zone.numPlayerList.shrink());
		Map<String, Object> bundle = new HashMap<String, Object>();
		bundle.put("cur_money", Tracker.getInstance().zone.currentTable.minMoney);
		bundle.put("player", Tracker.getInstance().zone.currentTable.maxNumPlayer);

		gameSettingDialog.updateData(bundle);
		gameSettingDialog.show(stage);
		// Without selfPlayerData the dialog is read-only; otherwise only the master can edit it.
		if (controller.selfPlayerData == null) {
			gameSettingDialog.enableInteraction(false);
		} else {
			gameSettingDialog.enableInteraction(controller.selfPlayerData.isMaster);
		}
	}

	public void showChat(Player player, String content) {
		// The content is looked up as a key in the current game's emotion map. A match shows an
		// emotion; any other text shows as a chat bubble.
		AssetHelper.EmotionDescription ed = AssetHelper.getInstance().getCurrentGameAsset().emotionDataMap.get(content);
		if (ed != null) {
			player.showEmotion(ed);
		} else {
			player.showChat(content);
		}
	}

	public void showPlayerLeft(Player holder) {
		// During PLAY only the leaver's seat is reset, and the other seats stay as they are.
		// During WAIT all seats are redrawn, and in countdown zones the countdown is hidden once a
		// single player remains.
		if (controller.state == BaseGameController.State.PLAY) {
			holder.getPlayerSprite().reset(false);
		} else if (controller.state == BaseGameController.State.WAIT) {
			organizePlayer();
			if (Tracker.getInstance().zone.id == Constant.ZONE_ID_LIENG
					|| Tracker.getInstance().zone.id == Constant.ZONE_ID_POKER
					|| Tracker.getInstance().zone.id == Constant.ZONE_ID_XITO
					|| Tracker.getInstance().zone.id == Constant.ZONE_ID_BACAY
					|| Tracker.getInstance().zone.id == Constant.ZONE_ID_MAUBINH) {
				if (controller.playerList.size == 1) {
					countdownStartSprite.hide();
				}
			}
		}
	}

	public void showPlayerJoined(Player player) {
		if (controller.state != BaseGameController.State.WAIT) {
			// Ids below 1 are ignored. The first holder with a matching id is refreshed. If no
			// holder matches during play, nothing changes.
			if (player.id >= 1) {
				for (Player holder : controller.holderList) {
					if (player.id == holder.id) {
						holder.getPlayerSprite().update();
						return;
					}
				}
			}
		} else {
			organizePlayer();
		}
	}

	public void showPlayerReady(Player player) {
		Player p = controller.getPlayer(player.id, controller.holderList);
		if (p != null) {
			// The seat shows ready only when the incoming state is READY; any other state clears
			// the mark.
			p.getPlayerSprite().setReady(player.state == Player.State.READY);
		}
	}

	public void showPlayerKickOut(Player player) {
		organizePlayer();
	}

	/**
	 * Does nothing at this level; a subclass can override it.
	 */
	public void showGameEnd() {

	}

	public boolean renderingFromScratch() {
		// Clearing the root's actions stops any running stage animations before the state is
		// redrawn.
		stage.getRoot().clearActions();
		boolean res = true;
		// This returns true unless the game is in WAIT with selfPlayerData present. The master's
		// control auto-starts only when checkValidStartGame passes; otherwise it is stopped but
		// visible. A non-master's control is started only when checkNeedReady is true, and
		// otherwise is left untouched.
		if (controller.state == BaseGameController.State.WAIT && controller.selfPlayerData != null) {
			res = false;
			if (controller.selfPlayerData.isMaster) {
				if (isGameHasNoStartButton()) {
					countdownStartSprite.setType(true);
					if (controller.checkValidStartGame(controller.playerList)) {
						countdownStartSprite.showAndStart();
					} else {
						countdownStartSprite.stop();
						countdownStartSprite.show();
					}
				} else {
					startGameSprite.setType(true);
					if (controller.checkValidStartGame(controller.playerList)) {
						startGameSprite.showAndStart();
					} else {
						startGameSprite.stop();
						startGameSprite.show();
					}
				}
			} else {
				if (isGameHasNoStartButton()) {
					countdownStartSprite.setType(false);
					if (controller.checkNeedReady()) {
						countdownStartSprite.showAndStart();
					}
				} else {
					startGameSprite.setType(false);
					if (controller.checkNeedReady()) {
						startGameSprite.showAndStart();
					}
				}
			}
		}
		return res;
	}

	// Zones whose games use a countdown instead of a start button
	public boolean isGameHasNoStartButton() {
		return Tracker.getInstance().zone.id == Constant.ZONE_ID_LIENG
				|| Tracker.getInstance().zone.id == Constant.ZONE_ID_POKER
				|| Tracker.getInstance().zone.id == Constant.ZONE_ID_XITO
				|| Tracker.getInstance().zone.id == Constant.ZONE_ID_BACAY
				|| Tracker.getInstance().zone.id == Constant.ZONE_ID_MAUBINH;
	}

	/**
	 * tableImg must already be set by onCreateBackground, because both start sprites are
	 * vertically centred on the table's centre.
	 */
	public void initPlayerLayer() {
		if (isGameHasNoStartButton()) {
			countdownStartSprite = new CountDownStartSprite();
			commonLayer.addActor(countdownStartSprite);
			countdownStartSprite.setPosition(ResolutionHelper.getVirtualWidth() / 2 - countdownStartSprite.getWidth()
					/ 2, tableImg.getY(Align.center) - countdownStartSprite.getHeight() / 2);
			countdownStartSprite.hide();
		} else {
			startGameSprite = new StartGameSprite();
			commonLayer.addActor(startGameSprite);
			startGameSprite.setPosition(ResolutionHelper.getVirtualWidth() / 2 - startGameSprite.getWidth() / 2,
					tableImg.getY(Align.center) - startGameSprite.getHeight() / 2);
			startGameSprite.hide();
			startGameSprite.setListener(controller);
		}
		// Both start labels are centred horizontally on the stage, at y 105 and 120, and stay
		// hidden until something else makes them visible.
		startL = new Label("", AssetHelper.getInstance().cardAss.maubinhTimerLS);
		commonLayer.addActor(startL);
		startL.setAlignment(Align.center);
		startL.setPosition(stage.getWidth() / 2, 105, Align.center);
		startL.setVisible(false);

		startTextL = new Label("Bắt Đầu Trong", AssetHelper.getInstance().commonAss.largeLS);
		commonLayer.addActor(startTextL);
		startTextL.setColor(Color.YELLOW);
		startTextL.setAlignment(Align.center);
		startTextL.setPosition(stage.getWidth() / 2, 120, Align.center);
		startTextL.setVisible(false);

		polygonLayer = new Group();
		// The polygon group is not touchable, so the progress circle drawn in it never blocks
		// taps.
		polygonLayer.setTouchable(Touchable.disabled);
		commonLayer.addActor(polygonLayer);

		// The guard is required because startGameSprite is null in countdown zones.
		if (isGameHasNoStartButton() == false) {
			startGameSprite.addProgressCircle(polygonLayer);
		}

		playerLayer = new PlayerLayer();
		commonLayer.addActor(playerLayer);

		tableInfo = new CardStyleTableInfo();
		playerLayer.addActor(tableInfo);
		// The table-info panel's vertical centre sits at y 224.
		tableInfo.setPosition(63, 224 - tableInfo.getHeight() / 2);

		textLayer = new Group();
		// The text layer is added after the player layer, so its contents draw over the seats, and
		// it never takes touches.
		textLayer.setTransform(false);
		textLayer.setTouchable(Touchable.disabled);
		commonLayer.addActor(textLayer);
	}

	public void initEmotionLayer() {
		emotionLayer = new EmotionLayer();
		commonLayer.addActor(emotionLayer);
	}

	public void initChatLayer() {
		chatLayer = new ChatLayer();
		commonLayer.addActor(chatLayer);
	}

	public void initFunctionLayer() {
		functionLayer = new FunctionLayer();
		// With childrenOnly, the group's empty area lets touches pass through to layers below,
		// while its child widgets still receive them.
		functionLayer.setTouchable(Touchable.childrenOnly);
		commonLayer.addActor(functionLayer);

		functionLayer.setListener(controller);
	}

	/**
	 * Two dialogs are built lazily. exitGameDialog has a single "ok" button, and exitGameDialog2
	 * adds a "center" button. The single-button one is used when selfPlayerData is missing, when
	 * the local player is in a hand during PLAY (with the money-loss text), or outside PLAY when
	 * the local player is alone. The two-button one is used otherwise.
	 */
	public void showExitGameDialog() {
		if (exitGameDialog == null) {
			exitGameDialog = new ConfirmDialog("Rời Bàn");
			exitGameDialog.button("Rời bàn", "ok");
			exitGameDialog.setListener(controller);
		}

		if (exitGameDialog2 == null) {
			exitGameDialog2 = new ConfirmDialog("Rời Bàn");
			exitGameDialog2.button("Đứng lên", "center");
			exitGameDialog2.button("Rời bàn", "ok");
			exitGameDialog2.setListener(controller);
		}

		if (controller.selfPlayerData != null) {
			if (controller.state == BaseGameController.State.PLAY) {
				if (controller.selfPlayerData.state == Player.State.PLAY) {
					exitGameDialog.setText("Bạn thoát ra là mất tiền đấy");
					exitGameDialog.show(stage);
				} else {
					exitGameDialog2.setText("Bạn có muốn rời khỏi bàn chơi không?");
					exitGameDialog2.show(stage);
				}
			} else {
				if (controller.playerList.size > 1) {
					exitGameDialog2.setText("Bạn có muốn rời khỏi bàn chơi không?");
					exitGameDialog2.show(stage);
				} else {
					exitGameDialog.setText("Bạn có muốn rời khỏi bàn chơi không?");
					exitGameDialog.show(stage);
				}
			}
		} else {
			exitGameDialog.setText("Bạn có muốn rời khỏi bàn chơi không?");
			exitGameDialog.show(stage);
		}
	}

	public void organizePlayer() {
		for (Player holder : controller.holderList) {
			// A positive id marks an occupied seat. The master is flagged instead of getting a
			// ready mark, and ready marks show only in WAIT, so during play they are cleared.
			if (holder.id > 0) {
				holder.getPlayerSprite().update();
				if (holder.isMaster) {
					holder.getPlayerSprite().setMaster(true);
				} else {
					if (controller.state == BaseGameController.State.WAIT) {
						holder.getPlayerSprite().setReady(holder.state == Player.State.READY);
					} else {
						holder.getPlayerSprite().setReady(false);
					}
				}
			} else {
				// reset receives true exactly when selfPlayerData is null.
				holder.getPlayerSprite().reset(controller.selfPlayerData == null ? true : false);
			}
		}
	}

	public void renderWhenJoinIn() {
		tableInfo.update();

		// The countdown's type follows the master flag only when both the sprite and
		// selfPlayerData exist.
		if (countdownStartSprite != null && controller.selfPlayerData != null) {
			countdownStartSprite.setType(controller.selfPlayerData.isMaster);
		}

		// In WAIT with selfPlayerData, the control starts only if checkNeedReady is true. In every
		// other case it is hidden.
		if (controller.state == BaseGameController.State.WAIT && controller.selfPlayerData != null) {
			if (controller.checkNeedReady()) {
				if (isGameHasNoStartButton()) {
					countdownStartSprite.showAndStart();
				} else {
					startGameSprite.showAndStart();
				}
			}
		} else {
			if (isGameHasNoStartButton()) {
				countdownStartSprite.hide();
			} else {
				startGameSprite.hide();
			}
		}
	}

	public void showChatDialog() {
		// A fresh ChatDialog is built on every call. Template messages are keyed by zone id, and a
		// zone with no entry gets none.
		chatDialog = new ChatDialog(AssetHelper.getInstance().commonAss.dialogBgWhiteNP);
		chatDialog.setListener(controller);
		TemplateMsgData msgdata = ConfigManager.getInstance().getTempMsgMap()
				.get(Tracker.getInstance().zone.id);
		if (msgdata != null) {
			chatDialog.updateTemplateData(msgdata.tempMsgList);
		}
		chatDialog.show(stage);
	}

	public void showPlayerInfoDialog(Player player) {
		// The player must be in playerList, or a failure message is shown. The info request uses
		// the id as a string, and the matched Player is then stored on AboutMeDialog.instance.
		final Player pd = controller.getPlayer(player.id, controller.playerList);
		if (pd == null) {
			GameMain.getInstance().showMessage("Thao tác thất bại");
		} else {
			AboutMeDialog abDialog = new AboutMeDialog();
			abDialog.sendGetInfoReq(player.id + "");
			AboutMeDialog.instance.player = pd;
		}
	}

	public void showStartGameDialog(boolean show) {
		// The dialog and its fixed text are built once. show true displays it and false hides it.
		if (startGameDialog == null) {
			startGameDialog = new ConfirmDialog(" ");
			startGameDialog.setText("Còn người chơi chưa sẵn sàng. Bạn có muốn bắt đầu không?");
			startGameDialog.button("Bắt đầu", "ok");
			startGameDialog.setListener(controller);
		}
		if (show) {
			startGameDialog.show(stage);
		} else {
			startGameDialog.hide();
		}
	}

	@Override
	public void resume() {
		super.resume();
		// A set isNoNeedFix flag is cleared and skips reconnection for this single resume.
		// Otherwise the work is posted to run on the render thread, and on non-desktop platforms
		// it shows loading and sends a reconnection request built from the zone, room, table and
		// self ids plus the self name.
		if (GameMain.isNoNeedFix) {
			GameMain.isNoNeedFix = false;
		} else {
			Gdx.app.postRunnable(new Runnable() {
				public void run() {
					if (Gdx.app.getType() != Application.ApplicationType.Desktop) {
						showLoading();
						InGameReconnectionRequest req = new InGameReconnectionRequest(Tracker.getInstance().zone.id,
								Tracker.getInstance().zone.roomId, Tracker.getInstance().zone.currentTable.tableId,
								Tracker.getInstance().self.id, Tracker.getInstance().self.name);
						SocketController.getInstance().send(req);
					}
				}
			});
		}
	}
}
