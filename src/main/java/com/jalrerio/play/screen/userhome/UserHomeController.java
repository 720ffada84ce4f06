/*
 * Drives the home screen. It owns the UserHomeScreen, sends requests for zones, mail, events, the
 * shop, phone updates and reconnection, and turns the matching server replies into screen changes.
 * captureNotification declares which reply classes this controller wants. receiveNotification
 * handles them after the base controller has had its turn, and every reply it takes first hides
 * the loading overlay that the request methods show. Invitations are queued in inviDataList and
 * answered through one shared YesNoDialog. whenConfirmBack returns to the login screen and frees
 * the global dialog instances.
 */
package com.jalrerio.play.screen.userhome;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.CustomDialog;
import com.jalrerio.play.base.controller.BaseController;
import com.jalrerio.play.base.datamodel.Zone;
import com.jalrerio.play.base.dialog.ConfirmDialog;
import com.jalrerio.play.base.dialog.ICallBack;
import com.jalrerio.play.base.dialog.YesNoDialog;
import com.jalrerio.play.base.response.IJoinTableResponse;
import com.jalrerio.play.base.element.ToastView;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.base.transition.ScreenTransitionFade;
import com.jalrerio.play.base.transition.ScreenTransitionGear;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.imagenet.ImageNetManager;
import com.jalrerio.play.manager.ScreenManager;
import com.jalrerio.play.manager.SoundManager;
import com.jalrerio.play.manager.TPTimer;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.request.common.NoneInvite;
import com.jalrerio.play.request.common.SendAcceptInviteRequest;
import com.jalrerio.play.request.common.UpdatePhoneRequest;
import com.jalrerio.play.request.userhome.ChargingSMSListRequest;
import com.jalrerio.play.request.userhome.EnterZoneRequest;
import com.jalrerio.play.request.userhome.EventDetailRequest;
import com.jalrerio.play.request.userhome.EventListRequest;
import com.jalrerio.play.request.userhome.HomeReconnectionRequest;
import com.jalrerio.play.request.userhome.LogoutRequest;
import com.jalrerio.play.request.userhome.MailDetailRequest;
import com.jalrerio.play.request.userhome.MailListRequest;
import com.jalrerio.play.request.userhome.UpdateCashRequest;
import com.jalrerio.play.response.common.GetInviteRequestResponse;
import com.jalrerio.play.response.common.UpdateCashResponse;
import com.jalrerio.play.response.userhome.AdvertimentResponse;
import com.jalrerio.play.response.userhome.ChargingCardResponse;
import com.jalrerio.play.response.userhome.ChargingSMSListRespone;
import com.jalrerio.play.response.userhome.EventDetailResponse;
import com.jalrerio.play.response.userhome.EventListResponse;
import com.jalrerio.play.response.userhome.GetTableListResponse;
import com.jalrerio.play.response.userhome.GiftCodeResponse;
import com.jalrerio.play.response.userhome.MailDetailResponse;
import com.jalrerio.play.response.userhome.MailListResponse;
import com.jalrerio.play.response.userhome.ReconnectionResponse;
import com.jalrerio.play.response.userhome.UpdatePhoneResponse;
import com.jalrerio.play.screen.charging.ShopScreen;
import com.jalrerio.play.screen.invitedialog.GetInviteRequestData;
import com.jalrerio.play.screen.leaderboard.RankDialog;
import com.jalrerio.play.screen.lieng.base.InviteData;
import com.jalrerio.play.screen.login.LoginController;
import com.jalrerio.play.screen.settingdialog.SettingDialog;
import com.jalrerio.play.screen.tablelist.TableListController;
import com.jalrerio.play.screen.tablelist.element.AboutMeDialog;
import com.jalrerio.play.screen.tablelist.element.ChangeInfoDialog;
import com.jalrerio.play.screen.tablelist.element.ItemShopDialog;
import com.jalrerio.play.screen.userhome.element.EventDialog;
import com.jalrerio.play.screen.userhome.element.GameItemSprite;
import com.jalrerio.play.screen.userhome.element.MailDialog;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.util.TextContent;
import com.jalrerio.play.util.Util;

import java.util.ArrayList;

/**
 * Controller of the home screen: choosing a game opens that zone's table list, and the top bar
 * opens mail, events, the shop and settings.
 */
public class UserHomeController extends BaseController<UserHomeScreen> implements GameItemSprite.GameItemSpriteListener {

	/** While true the screen polls the asset queue each frame. */
	public boolean isCheckAssetLoaded;
	/**
	 * Created by the first invitation and reused afterwards, so its button callbacks are installed
	 * only once.
	 */
	public YesNoDialog YNDialog;
	/** Store data of invitation request */
	public Array<InviteData> inviDataList;
	/**
	 * Nonzero while an accept is cooling down; a timer sets it back to 0 1.5 seconds after each
	 * accept.
	 */
	int delayYNDialog;

	@Override
	public void onCreate() {
		screen = new UserHomeScreen(this);
		inviDataList = new Array<InviteData>();
		// Set true on every creation, so each new home screen checks the asset queue until the
		// flag is cleared.
		isCheckAssetLoaded = true;
	}

	@Override
	public void show() {
		// The base show runs first, so the screen is up before any phone or mail dialog is placed
		// on it.
		super.show();
		// The login reply asks for the phone once; a mail alert is shown once and then cleared.
		if (Tracker.getInstance().self.isShowPhoneDialog) {
			screen.showPhoneDialog();
		}
		if (Tracker.getInstance().self.alertMailContent != null && Tracker.getInstance().self.alertMailContent.length() > 0) {
			screen.showDialog(Tracker.getInstance().self.alertMailContent);
			Tracker.getInstance().self.alertMailContent = "";
		}
	}

	/**
	 * A locked zone only toasts. Otherwise it becomes the current zone and its table list is asked
	 * for; the reply opens the table list screen.
	 */
	@Override
	public void clicked(GameItemSprite sprite) {
		// The zone is looked up in the asset registry by the sprite's id. A missing zone, a zone
		// not ready to run and a locked item all end in the same toast.
		Zone zone = AssetHelper.getInstance().getZone(sprite.getData().id);
		if (zone == null || !zone.isReadyForRun || sprite.getData().isLock) {
			ToastView.text("Tính năng đang phát triển").duration(2).show(screen.stage);
			return;
		}
		// The zone is set before the request goes out because captureNotification and the join
		// branch read Tracker's zone. A failed table list sets it back to null.
		Tracker.getInstance().zone = zone;
		screen.showLoading();
		EnterZoneRequest req = new EnterZoneRequest(zone.id);
		SocketController.getInstance().send(req);
	}

	@Override
	public boolean captureNotification(IResponse response) {
		// The base controller gets first claim; only replies it does not capture are checked
		// against this list.
		boolean cap = super.captureNotification(response);
		if (!cap) {
			Class<?> cls = response.getClass();
			// The last term also claims the join reply class of the currently tracked zone, so an
			// invitation accepted from home lands here. With no zone tracked, that term is
			// skipped.
			cap = cls == GetTableListResponse.class || cls == ChargingSMSListRespone.class || cls == MailListResponse.class
					|| cls == MailDetailResponse.class || cls == EventListResponse.class || cls == EventDetailResponse.class
					|| cls == GiftCodeResponse.class || cls == UpdateCashResponse.class || cls == UpdatePhoneResponse.class
					|| cls == GetInviteRequestResponse.class || cls == ReconnectionResponse.class || cls == AdvertimentResponse.class
					|| Tracker.getInstance().zone != null && Tracker.getInstance().zone.joinCls == cls;
		}
		return cap;
	}

	@Override
	public boolean receiveNotification(IResponse response) {
		// Same order as capture: the base handler runs first. Everything it leaves counts as
		// handled, unless it falls through to the final branch.
		boolean recv = super.receiveNotification(response);
		if (!recv) {
			recv = true;
			// Any reply that reaches this point ends a pending loading overlay, including replies
			// that end up unhandled.
			screen.hideLoading();
			Class<?> cls = response.getClass();
			if (cls == GetTableListResponse.class) {
				if (response.statusCode) {
					// The list is handed to the table list controller as its userObject.
					ScreenManager.getInstance().show(TableListController.class, ScreenTransitionGear.init(0.5f, true), response);
					SoundManager.getInstance().commonSfx.playScreenIn();
				} else {
					// Clearing the zone stops its join class from being captured after a failed
					// entry.
					Tracker.getInstance().zone = null;
					screen.showDialog(response.error);
				}
			}
			else if (cls == MailListResponse.class) {
				if (response.statusCode) {
					screen.mailDialog.updateMailList(((MailListResponse) response).eventList, 1);
				}
			}
			else if (cls == MailDetailResponse.class) {
				MailDetailResponse res = (MailDetailResponse) response;
				if (response.statusCode && screen.mailDialog != null) {
					screen.mailDialog.updateTextEventDetail(res.mailInfo[1], res.mailID);
				}
			}
			else if (cls == EventListResponse.class) {
				if (response.statusCode) {
					screen.eventTab.updateEventList(((EventListResponse) response).eventList, 1);
				}
			}
			else if (cls == EventDetailResponse.class) {
				EventDetailResponse res = (EventDetailResponse) response;
				if (response.statusCode && screen.eventTab != null) {
					screen.eventTab.updateTextEventDetail(res.eventDetailInfo, res.eventID);
				}
			}
			else if (cls == ChargingSMSListRespone.class) {
				ChargingSMSListRespone res = (ChargingSMSListRespone) response;
				// As in the table list: a partner listed in getoff() gets only the IAP shop, and
				// only where the platform supports it.
				res.isNotIAP = true;
				// isNotIAP ends false if any entry matches the partner's refCode. That sends the
				// reply to the IAP branch even when its statusCode is false.
				for (String s : ConfigManager.getInstance().getoff()) {
					if (ConfigManager.getInstance().getPartnerData().refCode.equals(s)) {
						res.isNotIAP = false;
					}
				}
				if (!res.isNotIAP) {
					res.isShowCard = false;
					res.isShowSMS = false;
					if (ConfigManager.getInstance().getIapProducts().isPlatformSupport()) {
						screen.showShopIAP(res);
					} else {
						ToastView.text(res.error).duration(2).show(screen.stage);
					}
				} else if (response.statusCode) {
					// A successful shop list also asks for fresh cash. The UpdateCashResponse that
					// answers is accepted below without its own branch.
					SocketController.getInstance().send(new UpdateCashRequest());
					screen.showShopTab(res);
				} else {
					ToastView.text(res.error).duration(2).show(screen.stage);
				}
			}
			else if (cls == ChargingCardResponse.class) {
				ChargingCardResponse res = (ChargingCardResponse) response;
				// The shop is made visible again whatever the result. The toast then shows the
				// server's text for both outcomes.
				if (ShopScreen.INSTANCE != null) ShopScreen.INSTANCE.setVisible(true);
				if (response.statusCode) {
					screen.shopTab.hideChargingCard();
					SocketController.getInstance().send(new UpdateCashRequest());
				}
				ToastView.text(res.contentReg).duration(1).show(screen.stage);
			}
			else if (cls == GiftCodeResponse.class) {
				GiftCodeResponse res = (GiftCodeResponse) response;
				if (response.statusCode) {
					SocketController.getInstance().send(new UpdateCashRequest());
					ToastView.text("Bạn đã nhận được: " + res.content).duration(1).show(screen.stage);
				} else {
					ToastView.text(res.error).duration(1).show(screen.stage);
				}
			}
			else if (cls == UpdatePhoneResponse.class) {
				if (response.statusCode) {
					// The phone prompt is switched off for the rest of the session and its dialog
					// freed. The reply's content is shown either way.
					Tracker.getInstance().self.isShowPhoneDialog = false;
					Util.freeActor(screen.phoneDialog);
					// When GameMain.isTkFB equals 1, the name held in GameMain.nameTam becomes the
					// player's name.
					if (GameMain.isTkFB == 1)
						Tracker.getInstance().self.setName(GameMain.nameTam);
				}
				screen.showDialog(response.content);
			}
			else if (cls == ReconnectionResponse.class) {
				// A session the server no longer knows sends the player back to log in.
				if (!response.statusCode) {
					logoutAndShowLoginTabDialog();
				}
			}
			else if (response instanceof IJoinTableResponse) {
				// An accepted invitation seats the player straight from home.
				IJoinTableResponse res = (IJoinTableResponse) response;
				if (response.statusCode) {
					// The zone's table record is updated from the reply before the game screen
					// opens. The reply is then passed on to that zone's controller.
					Tracker.getInstance().zone.updateTable(res.index, res.tableId, res.minMoney, res.maxCapacity, res.nameId);
					ScreenManager.getInstance().show(Tracker.getInstance().zone.controllerCls, ScreenTransitionGear.init(0.5f, true), response);
				} else {
					ToastView.text(response.error).duration(3).show(screen.stage);
				}
			}
			else if (cls == AdvertimentResponse.class) {
				// Kept for the next home screen too.
				if (((AdvertimentResponse) response).ads != null) {
					TextContent.AD_DEFAULT = ((AdvertimentResponse) response).ads;
					screen.adsTxt.setText(TextContent.AD_DEFAULT);
				}
			}
			else if (cls == GetInviteRequestResponse.class) {
				ArrayList<GetInviteRequestData> list = ((GetInviteRequestResponse) response).inviteReqList;
				// One dialog per response, for its newest invite.
				if (list != null && list.size() > 0) {
					excuteGetInviteMsgResponse(list.get(list.size() - 1));
				}
			}
			else if (cls != UpdateCashResponse.class) {
				// Only classes with no branch above fall here. UpdateCashResponse is excluded, so
				// it still counts as handled.
				recv = false;
			}
		}
		return recv;
	}

	/**
	 * Turns a server invite into InviteData, pushes it onto inviDataList and shows the shared
	 * dialog with its text. Invites for zones missing from the asset registry are dropped. The
	 * list acts as a stack: peek and pop use its last element, so the newest invite is the one
	 * shown and answered. For example, invites from A then B show B; declining B sends a refusal
	 * for B and shows A again.
	 */
	private void excuteGetInviteMsgResponse(GetInviteRequestData invite) {
		Zone zone = AssetHelper.getInstance().getZone((int) invite.zoneID);
		if (zone == null) {
			return;
		}
		InviteData inviteData = new InviteData(invite.playerNameInvite, zone.name, invite.minBetCash, invite.matchID, invite.playerInviteId);
		// Built once; the callbacks act on the newest queued invite.
		if (YNDialog == null) {
			YNDialog = new YesNoDialog("Thông báo");
			YNDialog.initYesButton("Đồng ý", new ICallBack() {
				@Override
				public void call() {
					YNDialog.hide();
					// A second accept is blocked for 1.5 seconds after one is sent.
					if (delayYNDialog == 0) {
						// Accepting sets the newest invite's zone as current, so its join reply is
						// captured, and answers with flag 1.
						Tracker.getInstance().zone = AssetHelper.getInstance().getZone((int) inviDataList.peek().idgame);
						SocketController.getInstance().send(new SendAcceptInviteRequest(inviDataList.peek().matchID, inviDataList.peek().playerID, 1));
						delayYNDialog = 1;
						TPTimer.schedule(new TPTimer.Task() {
							@Override
							public void run() {
								delayYNDialog = 0;
							}
						}, 1.5f);
					}
				}
			});
			YNDialog.initNoButton("Từ chối", new ICallBack() {
				@Override
				public void call() {
					// A ticked box stops further invitations.
					if (YNDialog.noInviteCb.isChecked()) {
						SocketController.getInstance().send(new NoneInvite());
						YNDialog.hide();
					} else {
						// Declining removes the newest invite and shows the next-newest if any
						// remain. It then answers the removed invite with flag 0.
						InviteData declined = inviDataList.pop();
						if (inviDataList.size == 0) {
							YNDialog.hide();
						} else {
							YNDialog.setText(inviDataList.peek().playerName + " mời bạn chơi game " + inviDataList.peek().zoneName + " tiền cược " + inviDataList.peek().cashBet + ConfigManager.getInstance().getCoreData().currency);
							YNDialog.show(screen.stage);
						}
						SocketController.getInstance().send(new SendAcceptInviteRequest(declined.matchID, declined.playerID, 0));
					}
				}
			});
		}
		// The text is set before the new invite is pushed, and it matches what peek returns once
		// the invite is added.
		YNDialog.setText(inviteData.playerName + " mời bạn chơi game " + inviteData.zoneName + " tiền cược " + inviteData.cashBet + ConfigManager.getInstance().getCoreData().currency);
		// idgame is what the accept callback uses to find the zone again.
		inviteData.idgame = invite.zoneID;
		inviDataList.add(inviteData);
		YNDialog.show(screen.stage);
	}

	@Override
	public boolean handleNetworkReconnected() {
		super.handleNetworkReconnected();
		// The session is re-sent so the server can restore it.
		SocketController.getInstance().send(new HomeReconnectionRequest(Tracker.getInstance().self.id,
				Tracker.getInstance().self.name, Tracker.getInstance().self.passInMd5));
		// The overlay stays until a reply reaches receiveNotification. A failed
		// ReconnectionResponse then sends the player back to login.
		screen.showLoading();
		return true;
	}

	@Override
	public void btnPressedDialog(ConfirmDialog confirmDialog, String tag) {
		super.btnPressedDialog(confirmDialog, tag);
		// The logout button's dialog logs out to the login screen; the game's exit dialog quits.
		if (confirmDialog == screen.exitDialog && "ok".equals(tag)) {
			logoutAndShowLoginTabDialog();
		} else if (confirmDialog == screen.exitDialogGame && "ok".equals(tag)) {
			exitApp();
		}
	}

	@Override
	public void backBtnPressed() {
		// Back never leaves the screen directly; it only opens the exit dialog.
		screen.showExitDialog();
	}

	public void logout() {
		// Only tells the server and clears local player data. Unlike whenConfirmBack, it does not
		// change the screen.
		SocketController.getInstance().send(new LogoutRequest());
		Tracker.getInstance().self.resetData();
	}

	public void relogin() {
		ScreenManager.getInstance().showScreen(LoginController.class, ScreenTransitionFade.init(0.3f));
	}

	public void sendUpdatePhoneRequest(String phone, String name) {
		// The overlay is hidden again when the UpdatePhoneResponse reaches receiveNotification.
		screen.showLoading();
		SocketController.getInstance().send(new UpdatePhoneRequest(phone, name));
	}

	public void whenConfirmBack() {
		// Persistent images cached under the player's id are dropped on logout.
		ImageNetManager.getInstance().clearPersistent(Tracker.getInstance().self.id + "");
		ScreenManager.getInstance().showScreen(LoginController.class, ScreenTransitionFade.init(0.3f));
		// Social sign-outs run only where the platform provided an extendAction.
		if (GameMain.extendAction != null) {
			GameMain.extendAction.callFacebookLogout();
			GameMain.extendAction.callGPLogout();
		}
		Util.freeActor(screen.phoneDialog);
		Util.freeActor(screen.confirmError);
		Util.freeActor(ShopScreen.INSTANCE);
		Util.freeActor(AboutMeDialog.instance);
		Util.freeActor(ItemShopDialog.INSTANCE);
		Util.freeActor(SettingDialog.INSTANCE);
		Util.freeActor(GuideDialog.INSTANCE);
		Util.freeActor(EventDialog.INSTANCE);
		Util.freeActor(MailDialog.INSTANCE);
		// Besides the named singletons, every CustomDialog and ConfirmDialog held in their
		// instances lists is freed.
		for (CustomDialog dialog : CustomDialog.instances)
			Util.freeActor(dialog);
		for (ConfirmDialog dialog : ConfirmDialog.instances)
			Util.freeActor(dialog);
		Util.freeActor(ChangeInfoDialog.INSTANCE);
		Util.freeActor(RankDialog.INSTANCE);
		// Both per-session prompts are cleared, so the next home screen does not repeat them.
		Tracker.getInstance().self.isShowPhoneDialog = false;
		Tracker.getInstance().self.alertMailContent = "";
	}

	public void getChargingSMSList() {
		screen.showLoading();
		// The overlay shown first stays until the ChargingSMSListRespone arrives and is handled.
		SocketController.getInstance().send(new ChargingSMSListRequest());
	}

	public void getEventList() {
		SocketController.getInstance().send(new EventListRequest());
	}

	public void getMailList() {
		SocketController.getInstance().send(new MailListRequest());
	}

	/**
	 * Details are cached in MailDetailResponse.mailMap by index. A hit is shown at once and clears
	 * any overlay. A miss sends a request and shows the overlay until the reply's branch fills the
	 * dialog.
	 */
	public void getMailDetail(int index) {
		// A cached detail is shown without a request.
		if (MailDetailResponse.mailMap.containsKey(index)) {
			screen.hideLoading();
			if (screen.mailDialog != null) {
				screen.mailDialog.updateTextEventDetail(MailDetailResponse.mailMap.get(index), index);
			}
		} else {
			SocketController.getInstance().send(new MailDetailRequest(index));
			screen.showLoading();
		}
	}

	public void getEventDetail(int index) {
		// Same cache pattern as getMailDetail, keyed into EventDetailResponse.eventMap.
		if (EventDetailResponse.eventMap.containsKey(index)) {
			screen.hideLoading();
			if (screen.eventTab != null) {
				screen.eventTab.updateTextEventDetail(EventDetailResponse.eventMap.get(index), index);
			}
		} else {
			SocketController.getInstance().send(new EventDetailRequest(index));
			screen.showLoading();
		}
	}
}
