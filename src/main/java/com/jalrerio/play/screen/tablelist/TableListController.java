/*
 * Drives the table-list screen of a game zone. It sends socket requests for rooms and tables,
 * quick play, creating and joining tables, the shop, mail, events and invitations, and it handles
 * the server responses that match them. Requests go out through SocketController. Responses come
 * back through captureNotification, which claims the types this screen handles, and
 * receiveNotification, which hides the loading indicator and dispatches them. Much of the shared
 * state sits on Tracker's current zone and self; room selection, table creation and joins update
 * that state before switching to the zone's own controller class. Values passed in userObject (the
 * SELF_* codes, a message String or a GetTableListResponse) steer what update() and onResume() do
 * after the screen appears.
 */
package com.jalrerio.play.screen.tablelist;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.CustomDialog;
import com.jalrerio.play.base.controller.BaseUIController;
import com.jalrerio.play.base.datamodel.Zone;
import com.jalrerio.play.base.dialog.BaseTabDialog;
import com.jalrerio.play.base.dialog.ConfirmDialog;
import com.jalrerio.play.base.dialog.ICallBack;
import com.jalrerio.play.base.dialog.YesNoDialog;
import com.jalrerio.play.base.element.ToastView;
import com.jalrerio.play.base.response.IJoinTableResponse;
import com.jalrerio.play.base.response.IReconnectionResponse;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.base.transition.ScreenTransitionFade;
import com.jalrerio.play.base.transition.ScreenTransitionGear;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.imagenet.ImageNetManager;
import com.jalrerio.play.manager.ScreenManager;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.manager.SoundManager;
import com.jalrerio.play.manager.TPTimer;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.request.common.CreateGameRequest;
import com.jalrerio.play.request.common.NoneInvite;
import com.jalrerio.play.request.common.SendAcceptInviteRequest;
import com.jalrerio.play.request.tablelist.FastPlayRequest;
import com.jalrerio.play.request.tablelist.GuestJoinRequest;
import com.jalrerio.play.request.tablelist.TableListReconnectionRequest;
import com.jalrerio.play.request.userhome.ChargingSMSListRequest;
import com.jalrerio.play.request.userhome.EnterZoneRequest;
import com.jalrerio.play.request.userhome.EventDetailRequest;
import com.jalrerio.play.request.userhome.EventListRequest;
import com.jalrerio.play.request.userhome.MailDetailRequest;
import com.jalrerio.play.request.userhome.MailListRequest;
import com.jalrerio.play.request.userhome.UpdateCashRequest;
import com.jalrerio.play.response.common.GetInviteRequestResponse;
import com.jalrerio.play.response.common.PlayerLeftResponse;
import com.jalrerio.play.response.common.UpdateCashResponse;
import com.jalrerio.play.response.tablelist.FastPlayResponse;
import com.jalrerio.play.response.tablelist.ICreateTableResponse;
import com.jalrerio.play.response.userhome.AdvertimentResponse;
import com.jalrerio.play.response.userhome.ChargingCardResponse;
import com.jalrerio.play.response.userhome.ChargingSMSListRespone;
import com.jalrerio.play.response.userhome.EventDetailResponse;
import com.jalrerio.play.response.userhome.EventListResponse;
import com.jalrerio.play.response.userhome.FriendListResponse;
import com.jalrerio.play.response.userhome.GetTableListResponse;
import com.jalrerio.play.response.userhome.GiftCodeResponse;
import com.jalrerio.play.response.userhome.MailDetailResponse;
import com.jalrerio.play.response.userhome.MailListResponse;
import com.jalrerio.play.screen.charging.ShopScreen;
import com.jalrerio.play.screen.friendlist.FriendListDialog;
import com.jalrerio.play.screen.leaderboard.RankDialog;
import com.jalrerio.play.screen.lieng.base.ImageDialog;
import com.jalrerio.play.screen.lieng.base.InviteData;
import com.jalrerio.play.screen.login.LoginController;
import com.jalrerio.play.screen.settingdialog.SettingDialog;
import com.jalrerio.play.screen.tablelist.datamodel.Room;
import com.jalrerio.play.screen.tablelist.datamodel.TableData;
import com.jalrerio.play.screen.tablelist.element.AboutMeDialog;
import com.jalrerio.play.screen.tablelist.element.ChangeInfoDialog;
import com.jalrerio.play.screen.tablelist.element.ItemShopDialog;
import com.jalrerio.play.screen.tablelist.element.RoomButton;
import com.jalrerio.play.screen.userhome.GuideDialog;
import com.jalrerio.play.screen.userhome.UserHomeController;
import com.jalrerio.play.screen.userhome.datamodel.EventData;
import com.jalrerio.play.screen.userhome.element.EventDialog;
import com.jalrerio.play.screen.userhome.element.MailDialog;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.util.Util;

public class TableListController extends BaseUIController<TableListScreen> implements FriendListDialog.FriendScreenDialogListener{

	/**
	 * Codes another screen can pass as userObject, handled in update(). Codes 1 and 2 reload the
	 * zone's table list. Code 3 shows the loading indicator and requests the SMS charging list.
	 */
	public static final int SELF_BANKRUPT = 3;
	public static final int SELF_IS_KICKED_GAME = 2;
	public static final int SELF_LEFT_GAME = 1;

	/**
	 * Built by showConfirmDialog the first time showLogoutConfirm runs, then reused on later
	 * calls.
	 */
	private ConfirmDialog confirmLogout;
	/** Room button selected last */
	public RoomButton selectedRoomButton;

	/** Tables by room type */
	public IntMap<Array<TableData>> tableMap;

	/**
	 * Sort settings. reset() sets this back to 0 and the three flags below back to true when
	 * leaving with the back button.
	 */
	public int firstSortPriority = 0;
	
	public boolean statusIncrement = true;
	public boolean moneyIncrement = true;
	public boolean playerIncrement = true;
	/**
	 * Room levels taken from a GetTableListResponse passed in as userObject. update() hands them
	 * to the room holder.
	 */
	public Array<Room> roomList;

	/**
	 * SMS syntax for the carrier picked in the carrier dialog. It is set to empty on each "done"
	 * tag, before the delayed task fills it.
	 */
	String smsSyntax;
	ImageDialog imgDL;
	
	/** Store data of invitation request */
	Array<InviteData> inviDataList;
	/**
	 * Replaced by a new dialog every time the friend list is opened.
	 */
	public FriendListDialog friendTab;
	/**
	 * Created once, on the first invitation, and reused after that. Its button callbacks act on
	 * the invitation at the top of inviDataList.
	 */
	public YesNoDialog YNDialog;
	/**
	 * Set to 1 for 1.5 seconds after an accept is sent. Repeated taps on the accept button in that
	 * window send no second request.
	 */
	int delayYNDialog = 0;
	public long zoneID;

	@Override
	public void onCreate(){
		// The ImageDialog is the carrier chooser. The controller registers as its listener, so its
		// "done" tag arrives in btnPressedDialog.
		screen = new TableListScreen(this);
		imgDL=new ImageDialog("Lựa chọn nhà mạng");
		imgDL.setListener(this);
		inviDataList = new Array<InviteData>();
	}

	@Override
	public void onResume(){
		super.onResume();
		// Shows any String handed over as userObject as a 3-second toast, except the one message
		// compared here, case-insensitively. Clearing userObject afterwards stops the String
		// branch in update() from acting on the same message again.
		if (userObject instanceof String) {
			if(!((String)userObject).equalsIgnoreCase("Ban da ra khoi ban")) {
				ToastView.text((String)userObject).duration(3).show(screen.stage);
			}
			userObject = null;
		}
	}

	@Override
	public void show(){
		super.show();
		// Clears the zone's current table and rebuilds the screen before the table holder fills
		// itself from the last table-list data.
		Tracker.getInstance().zone.resetTable();
		screen.init();
		screen.tableHolder.whenGetListTableResponse();
	}

	public void hide(){
		super.hide();
		screen.hideLoading();
	}

	@Override
	public void update(){
		super.update();
		if(userObject != null){
			// The Integer codes are the SELF_* constants. Any other number is ignored.
			if (userObject instanceof Integer) {
				if ((Integer)userObject == SELF_LEFT_GAME) {
					SmartLogger.getInstance().info(this, "Player is left by back button");
					refreshBtnPressed();
				}
				else if((Integer)userObject == SELF_IS_KICKED_GAME){
					refreshBtnPressed();
				}
				else if ((Integer)userObject == SELF_BANKRUPT){
					screen.showLoading();
					ChargingSMSListRequest req = new ChargingSMSListRequest();
					SocketController.getInstance().send(req);
				}
			}
			else if(userObject instanceof GetTableListResponse){
				// Fills the room holder and selects the first room. It records that room's type,
				// type string and minimum money on the current zone, so the tracker matches the
				// highlighted button and later room presses can compare against
				// selectedRoomButton.
				GetTableListResponse res = (GetTableListResponse)userObject;
				roomList = res.levelList;
				screen.roomHolder.update(roomList);
				screen.roomHolder.selectRoom(0);

				Room data = screen.roomHolder.getCurrentSelectedRoomButton().getData();
				Tracker.getInstance().zone.updateRoom(data.roomType, data.roomType + "", data.minMoney);
				selectedRoomButton = screen.roomHolder.getCurrentSelectedRoomButton();
			}
			else if (userObject instanceof String) {
				// A String reaching this branch is treated as a kick from the game, and the zone's
				// table list is requested again.
				SmartLogger.getInstance().info(this, "Kicked from in game");
				refreshBtnPressed();
			}
		}
	}

	@Override
	public void btnPressedDialog(ConfirmDialog confirmDialog, String tag) {
		super.btnPressedDialog(confirmDialog, tag);
		// The "ok" tag on the charging suggestion dialog requests the SMS charging list. The shop
		// tab opens when ChargingSMSListRespone arrives in receiveNotification.
		if (screen.chargingSuggestDialog != null) {
			if (confirmDialog == screen.chargingSuggestDialog && "ok".equals(tag)) {
				ChargingSMSListRequest req = new ChargingSMSListRequest();
				SocketController.getInstance().send(req);
			} 
		}
		if (tag.equals("kichhoat")) {
			imgDL.loai=2;
			// When all three carrier syntaxes are equal, no carrier choice is needed, and the SMS
			// app opens at once with that syntax. Otherwise the carrier dialog is shown, and its
			// "done" tag continues in the branch below. If launching fails, a dialog shows the
			// syntax and the number to send it to by hand.
			if(ItemShopDialog.VTs.equalsIgnoreCase(ItemShopDialog.VNas)&& ItemShopDialog.VTs.equalsIgnoreCase(ItemShopDialog.MBis)){
				try {
					GameMain.extendAction.launchSMSApp(ItemShopDialog.tels,ItemShopDialog.VTs );
				} catch (Exception e) {
					showWarningDialog("Thiết bị của bạn không hỗ trợ nhắn tin. Để nạp tiền vui lòng soạn tin \"" +ItemShopDialog.VTs +"gửi đến "+ItemShopDialog.tels);
				}
			}else{
				imgDL.show(screen.stage);
			}
		}

		else if (tag.equals("done")) {
			smsSyntax="";
			// The SMS launch runs 0.1 seconds later, outside this callback. smsSyntax is reset first, and
			// a carrier other than 0, 1 or 2 leaves it unset by these checks.
			TPTimer.schedule(new TPTimer.Task() {
				@Override
				public void run() {
					// The "done" tag is expected to come from the carrier ImageDialog, and this
					// cast relies on that.
					ImageDialog dl=(ImageDialog) confirmDialog;
					try {
						if(dl.getCarrier()==0){
							smsSyntax=ItemShopDialog.VTs;
						}
						if(dl.getCarrier()==1){
							smsSyntax=ItemShopDialog.VNas;
						}
						if(dl.getCarrier()==2){
							smsSyntax=ItemShopDialog.MBis;
						}
						GameMain.extendAction.launchSMSApp(ItemShopDialog.tels, smsSyntax);
					} catch (Exception e1) {
						// The error dialog repeats the chosen syntax and the target number, so the
						// user can send the message by hand.
						ConfirmDialog confirmError=new ConfirmDialog(" ",ConfirmDialog.ConfirmDialogType.NOTSUPPORT);
						confirmError.setText("Thiết bị của bạn không hỗ trợ nhắn tin. Cú pháp soạn là \"" +smsSyntax +"\" gửi \""+ItemShopDialog.tels +"\"");
						confirmError.show(screen.stage);
					}
				}
			}, 0.1f);
		}
	}

	/**
	 * Shows the given text in a new NOTSUPPORT confirm dialog on this screen's stage.
	 */
	private void showWarningDialog(String string) {
		ConfirmDialog confirmError=new ConfirmDialog(" ",ConfirmDialog.ConfirmDialogType.NOTSUPPORT);
		confirmError.setText(string);
		confirmError.show(screen.stage);
	}


	@Override
	public boolean captureNotification(IResponse response){
		boolean cap = super.captureNotification(response);
		if(!cap){
			Class cls = response.getClass();
			if(cls == GetTableListResponse.class) cap = true;
			else if(cls == PlayerLeftResponse.class){
				cap = true;
			}
			else if(response instanceof IJoinTableResponse){
				if(Tracker.getInstance().zone.joinCls == cls) cap = true;
			}
			else if(response instanceof ICreateTableResponse){
				if(Tracker.getInstance().zone.createCls == cls) cap = true;
			}
			else if(response instanceof IReconnectionResponse){
				if(cls == Tracker.getInstance().zone.reconnCls) cap = true;
			}
			else if(cls == ChargingSMSListRespone.class){
				cap = true;
			}

			else if(cls == MailDetailResponse.class){
				cap = true;
			}

			else if(cls == MailListResponse.class){
				cap = true;
			}
			else if(cls == GiftCodeResponse.class){
				cap = true;
			}
			else if(cls == ChargingCardResponse.class){
				cap = true;
			}
			else if(cls == AdvertimentResponse.class){
				cap = true;
			}
			else if(cls == FastPlayResponse.class){
				cap = true;
			}
			else if(cls == UpdateCashResponse.class){
				cap = true;
			}
			else if(cls == EventListResponse.class || cls == EventDetailResponse.class){
				cap = true;
			}
			else if(cls == GetInviteRequestResponse.class){
				cap = true;
			}
		}
		return cap;
	}

	/**
	 * The yes callback passed here has an empty body.
	 */
	private void showLogoutConfirm() {
		if(confirmLogout==null){
			showConfirmDialog(new ICallBack() {
				@Override
				public void call() {
				}
			});
		}
		confirmLogout.show(screen.stage);
	}

	/**
	 * Replaces confirmLogout with a new logout dialog. Its text names the current player, and it
	 * is shown at once.
	 */
	private void showConfirmDialog(ICallBack iCallBack) {
		confirmLogout=new ConfirmDialog("Thoát tài khoản");
		confirmLogout.button("Có", "ok", iCallBack);
		confirmLogout.setText("Bạn có muốn thoát khỏi tài khoản \"" + Tracker.getInstance().self.name + "\" không?");
		confirmLogout.show(screen.stage);
	}

	@Override
	public boolean receiveNotification(IResponse response){
		// Runs only when the base class has not consumed the response. Any response reaching the
		// dispatch hides the loading indicator first, even one that ends up unhandled.
		// UpdateCashResponse, FriendListResponse and PlayerLeftResponse count as received but
		// trigger nothing here.
		boolean recv = super.receiveNotification(response);
		if(!recv){
			recv = true;
			screen.hideLoading();
			Class cls = response.getClass();
			if(response instanceof IJoinTableResponse){
				excuteJoinTableResponse((IJoinTableResponse)response);
			}
			else if(response instanceof ICreateTableResponse){
				excuteCreateTableResponse((ICreateTableResponse)response);
			}
			else if(cls == GetTableListResponse.class){
				// The zone id is read from a static field on GetTableListResponse. If it names a
				// known zone other than the current one, the tracker switches to that zone and
				// this controller is shown again with the same userObject. Otherwise the table
				// holder is refreshed in place.
				if(AssetHelper.getInstance().getZone(GetTableListResponse.zoneID) != null && GetTableListResponse.zoneID != Tracker.getInstance().zone.id) {
					Tracker.getInstance().zone = AssetHelper.getInstance().getZone(GetTableListResponse.zoneID);
					ScreenManager.getInstance().show(TableListController.class, ScreenTransitionGear.init(0, true), userObject);
				} else {
					excuteGetTableListResponse((GetTableListResponse)response);
				}
			}

			else if(cls == MailDetailResponse.class){
				screen.hideLoading();
				MailDetailResponse res=(MailDetailResponse) response;
				// On success, the mail text (the second element of mailInfo) goes to the mail
				// dialog, but only if that dialog exists.
				if(response.statusCode){

					if(screen.mailDialog!=null){
						screen.mailDialog.updateTextEventDetail(res.mailInfo[1], res.mailID);
					}


				}else{


					SmartLogger.getInstance().error(this, "reconnection in home screen fail");
				}
			}
			else if(response instanceof IReconnectionResponse){
				excuteReconnectionResponse((IReconnectionResponse)response);
			}

			else if(cls == EventDetailResponse.class){
				EventDetailResponse res = (EventDetailResponse)response;
				if(response.statusCode && screen.eventTab!=null){
					screen.eventTab.updateTextEventDetail(res.eventDetailInfo, res.eventID);
				}
			}
			else if(cls == EventListResponse.class){
				EventListResponse res = (EventListResponse)response;

				if(response.statusCode){
					// Only successful event lists reach the event tab. A failure shows nothing.
					updateEventList(res.eventList, 2);
				}
			}

			else if(cls == MailListResponse.class){
				MailListResponse res = (MailListResponse)response;

				if(response.statusCode){
					screen.mailDialog.updateMailList(res.eventList, 2);
				}else{

					System.out.println(MailListResponse.class.getName());

				}
			}
			else if(cls == ChargingSMSListRespone.class){
				screen.hideLoading();
				ChargingSMSListRespone res = (ChargingSMSListRespone)response;
				// isNotIAP starts true and becomes false when the partner's refCode appears in the
				// configured off list.
				res.isNotIAP = true;
				String [] offList = ConfigManager.getInstance().getoff();
				for(String off : offList){
					if(ConfigManager.getInstance().getPartnerData().refCode.equals(off)){
						res.isNotIAP = false;
					}
				}
				// Partners in the off list get no card or SMS options. The shop opens only if the
				// platform supports in-app purchase; otherwise the server error is shown. Other
				// partners get the shop when the status is successful, along with a cash update
				// request.
				if(!res.isNotIAP){
					res.isShowCard = false;
					res.isShowSMS = false;
					if(ConfigManager.getInstance().getIapProducts().isPlatformSupport()){
						res.isNotIAP = false;
						screen.showShopTab(res);
					}else{
						ToastView.text(res.error).duration(2).show(screen.stage);
					}
				}else {
					if(response.statusCode){
						UpdateCashRequest req = new UpdateCashRequest();
						SocketController.getInstance().send(req);
						screen.showShopTab(res);
					}else {
						ToastView.text(res.error).duration(2).show(screen.stage);
					}
				}
			}

			else if(cls == ChargingCardResponse.class){
				screen.hideLoading();
				ChargingCardResponse res = (ChargingCardResponse)response;
				// Makes the shop visible again if it exists. A successful card charge also closes
				// the card form and requests the new cash balance. Either way, contentReg is shown
				// as a one-second toast.
				if(ShopScreen.INSTANCE != null) ShopScreen.INSTANCE.setVisible(true);
				if(response.statusCode){
					screen.shopTab.hideChargingCard();
					UpdateCashRequest req = new UpdateCashRequest();
					SocketController.getInstance().send(req);
					ToastView.text(res.contentReg).duration(1).show(screen.stage);
				}else {
					
					ToastView.text(res.contentReg).duration(1).show(screen.stage);
				}
			}

			else if(cls == GiftCodeResponse.class){
				// A successful gift code requests a cash update and toasts what was received. A
				// failed one toasts the error.
				if(ShopScreen.INSTANCE != null) ShopScreen.INSTANCE.screen.hideLoading();
				GiftCodeResponse res = (GiftCodeResponse)response;
				if(response.statusCode){
					UpdateCashRequest req = new UpdateCashRequest();
					SocketController.getInstance().send(req);
					ToastView.text("Bạn đã nhận được: " + res.content).duration(1).show(screen.stage);
				}else {
					ToastView.text(res.error).duration(1).show(screen.stage);
				}
			}

			else if(cls == UpdateCashResponse.class){
			}
			
			else if(cls == FriendListResponse.class){
			}
			
			else if(cls == PlayerLeftResponse.class){
			}
			
			else if(cls == FastPlayResponse.class){
				// Only failure is handled: the server's error opens the charging suggestion
				// dialog. A successful FastPlayResponse does nothing here.
				FastPlayResponse res = (FastPlayResponse)response;
				if(!res.statusCode){
					screen.showChargingSuggestDialog(res.error);
				}
			}else if(cls==GetInviteRequestResponse.class){
				GetInviteRequestResponse res = (GetInviteRequestResponse)response;
				// Each loop pass overwrites these values, so only the last entry in inviteReqList
				// reaches the dialog. An empty list passes zeros and a null name, and getZone(0)
				// then decides whether anything is shown.
				long matchID=0;
				long cashBet=0;
				long zoneID=0;
				String playerName = null;
				long playerID = 0 ;

				for(int i = 0;i<res.inviteReqList.size();i++){
					matchID=res.inviteReqList.get(i).matchID;
					playerName=res.inviteReqList.get(i).playerNameInvite;
					playerID	=res.inviteReqList.get(i).playerInviteId;
					cashBet=res.inviteReqList.get(i).minBetCash;
					zoneID=res.inviteReqList.get(i).zoneID;
				}
				excuteGetInviteMsgResponse( matchID, playerName, playerID, cashBet,  zoneID);
			}

			else{
				// Unknown response types return false, so the caller can treat them as unhandled.
				recv = false;
			}
		}
		return recv;
	}

	/**
	 * Passes the list and type straight to the event tab, which must already exist on the screen.
	 */
	public void updateEventList(Array<EventData> eventList, int type) {
		screen.eventTab.updateEventList(eventList, type);
	}


	@Override
	public boolean handleNetworkReconnected(){
		super.handleNetworkReconnected();
		TableListReconnectionRequest req = new TableListReconnectionRequest(Tracker.getInstance().self.id,
				Tracker.getInstance().self.name, Tracker.getInstance().self.passInMd5, Tracker.getInstance().zone.id);
		SocketController.getInstance().send(req);
		screen.showLoading();
		return true;
	}

	public void roomBtnPressed(RoomButton roomBtn){
		// Pressing the room that is already selected does nothing. A new room updates the
		// tracker's room and rebuilds the table list from the cached table map, without a network
		// request.
		if (roomBtn != selectedRoomButton) {
			selectedRoomButton = roomBtn;
			screen.roomHolder.selectRoom(roomBtn);

			Room data = (Room)roomBtn.getUserObject();
			Tracker.getInstance().zone.updateRoom(data.roomType, data.roomType + "", data.minMoney);
			updateTableList();
		}
	}

	public void tableRowPressed(TableData data){
		// A positive tableId joins that existing table. Zero or below marks an empty row, which
		// creates a table with a random name id and the row's minimum money and seat count,
		// subject to the money check below.
		if (data.tableId > 0) {
			screen.showLoading();
			Tracker.getInstance().zone.updateTable(data.currentNumPlayer, data.maxNumPlayer);
			GuestJoinRequest req = new GuestJoinRequest(data.tableId);
			SocketController.getInstance().send(req);
			screen.showLoading();
		}
		else {
			// The ratio is the player's money over the room minimum, taken as an integer. For
			// example, 3500 with a minimum of 1000 gives 3, which shows only a toast; 4000 gives
			// 4, which allows creation; below 1000 gives 0, which offers charging.
			int moneyCodition = (int)Math.floor(Tracker.getInstance().self.money / Tracker.getInstance().zone.minRoomMoney);
			if(moneyCodition == 0){
				screen.showChargingSuggestDialog("Số tiền của bạn không đủ để tạo bàn");
			}else if(moneyCodition < 4){
				ToastView.text("Số tiền của bạn không đủ để tạo bàn").duration(2).show(screen.stage);
			}else {
				createGame(Tracker.getInstance().zone.tableNameData.nameIdList.random(), data.minMoney, data.maxNumPlayer);
			}
		}
	}

	@Override
	public void backBtnPressed(){
		// reset() clears the tracker's zone and the cached lists before leaving. The singleton
		// dialogs and the title image are freed so the home screen starts without them.
		reset();
		Util.freeActor(ShopScreen.INSTANCE);
		Util.freeActor(AboutMeDialog.instance);
		Util.freeActor(ItemShopDialog.INSTANCE);
		Util.freeActor(SettingDialog.INSTANCE);
		Util.freeActor(GuideDialog.INSTANCE);
		Util.freeActor(EventDialog.INSTANCE);
		Util.freeActor(MailDialog.INSTANCE);
		Util.freeActor(ChangeInfoDialog.INSTANCE);
		Util.freeActor(RankDialog.INSTANCE);
		Util.freeActor(screen.titleImg);
		ScreenManager.getInstance().showScreen(UserHomeController.class, ScreenTransitionGear.init(0.5f, false));
		SoundManager.getInstance().commonSfx.playScreenOut();
	}

	public void leaderBoardBtnPressed(){
	}

	/** Open dialog to show list of friend */
	public void friendListBtnPressed() {
		showFriendListTable();
	}

	/**
	 * The response opens the shop tab, through the ChargingSMSListRespone branch of
	 * receiveNotification.
	 */
	public void getChargingSMSList(){
		screen.showLoading();
		ChargingSMSListRequest req = new ChargingSMSListRequest();
		SocketController.getInstance().send(req);
	}
	public void ruleBtnPressed() {
		screen.showRuleDialog(Tracker.getInstance().zone);
	}

	/**
	 * Re-entering the zone makes the server send a new table list. The loading indicator stays
	 * until a response hides it.
	 */
	public void refreshBtnPressed(){
		screen.showLoading();
		EnterZoneRequest req = new EnterZoneRequest(Tracker.getInstance().zone.id);
		SocketController.getInstance().send(req);
	}

	/**
	 * Sends the same request as refreshBtnPressed, but without the loading indicator, for quiet
	 * updates.
	 */
	public void sendUpdateTableList(){
		EnterZoneRequest req = new EnterZoneRequest(Tracker.getInstance().zone.id);
		SocketController.getInstance().send(req);
	}

	public void fastPlayerBtnPressed(){
		screen.showLoading();
		// A failure arrives as FastPlayResponse. A success is expected to arrive as a join or
		// create response.
		FastPlayRequest req = new FastPlayRequest(Tracker.getInstance().zone.id);
		SocketController.getInstance().send(req);
	}

	public void createGameBtnPressed(){

		// Uses the same money thresholds as empty-row presses in tableRowPressed: below 1 room
		// minimum offers charging, below 4 shows a toast, and 4 or more opens the create dialog.
		int moneyCodition = (int)Math.floor(Tracker.getInstance().self.money / Tracker.getInstance().zone.minRoomMoney);
		if(moneyCodition == 0){
			screen.showChargingSuggestDialog("Số tiền của bạn không đủ để tạo bàn");
		}else if(moneyCodition < 4){
			ToastView.text("Số tiền của bạn không đủ để tạo bàn").duration(2).show(screen.stage);
		}else {
			screen.showCreateGameDialog();
		}
	}

	public void createGame(int nameId, long money, int numPlayer){
		// The name id is stored on the current table before the request goes out, because the
		// create response handler does not set it.
		Tracker.getInstance().zone.currentTable.nameId = nameId;
		CreateGameRequest req = new CreateGameRequest(nameId, money, numPlayer, Tracker.getInstance().zone.roomId);
		SocketController.getInstance().send(req);
		screen.showLoading();
	}

	/** Update the table list related the current selected room item, then refresh the screen */
	public void updateTableList(){
		// With no room selected, the list is left as it is.
		RoomButton rb = screen.roomHolder.getCurrentSelectedRoomButton();
		if(rb != null){
			// A room type with no entry in tableMap passes null to the screen. tableMap is the
			// latest parsed list.
			tableMap = GetTableListResponse.dataMap;
			Array<TableData> tableList = tableMap.get(rb.getData().roomType);
			screen.updateTableList(tableList);
		}
	}

	/**
	 * A successful creation records the seat index, table id, minimum money and capacity on the
	 * zone, then opens the zone's game controller with the response as its userObject.
	 */
	private void excuteCreateTableResponse(ICreateTableResponse response){
		screen.hideLoading();
		if(response.statusCode){
			Tracker.getInstance().zone.updateTable(response.index, response.tableId, response.minMoney, response.capacity);
			ScreenManager.getInstance().show(Tracker.getInstance().zone.controllerCls, ScreenTransitionGear.init(0.5f, true), response);
			SoundManager.getInstance().commonSfx.playScreenIn();
		}else{
			ToastView.text(response.error).duration(3).show(screen.stage);
		}
	}

	private void excuteJoinTableResponse(IJoinTableResponse response){
		screen.hideLoading();
		if(response.statusCode){
			// Like table creation, but the table's name id also comes from the response. The
			// response object is passed on to the game controller.
			Tracker.getInstance().zone.updateTable(response.index, response.tableId, response.minMoney, response.maxCapacity, response.nameId);
			ScreenManager.getInstance().show(Tracker.getInstance().zone.controllerCls, ScreenTransitionGear.init(0.5f, true), response);
			SoundManager.getInstance().commonSfx.playScreenIn();
		}else{
			SmartLogger.getInstance().error(this, "Join fail: " + response.error);
			// A failed join by a player with no money offers charging. Any other failure shows the
			// server error for 3 seconds.
			if(Tracker.getInstance().self.money == 0){
				screen.showChargingSuggestDialog(response.error);
			}else {
				ToastView.text(response.error).duration(3).show(screen.stage);
			}
		}
	}

	private void excuteGetTableListResponse(GetTableListResponse response) {
		screen.hideLoading();
		if(response.statusCode){
			// The table holder reads the parsed list data on its own; only the error path uses
			// fields of the response here.
			screen.tableHolder.whenGetListTableResponse();
		}else{
			screen.showInfoDialog(response.error);
		}
	}

	private void excuteReconnectionResponse(IReconnectionResponse response){
		screen.hideLoading();
		if(response.statusCode){
			// A successful reconnection goes back into the zone's game controller, which receives
			// the response.
			ScreenManager.getInstance().show(Tracker.getInstance().zone.controllerCls, ScreenTransitionGear.init(0.5f, true), response);
			SoundManager.getInstance().commonSfx.playScreenIn();
		}else {
			ToastView.text(response.error).duration(3).show(screen.stage);
		}
	}

	private void excuteGetInviteMsgResponse(long matchID,String playerName,long playerID,long cashBet,long zoneID) {
		// An invitation for a zone id with no known zone is dropped silently.
		Zone zone = AssetHelper.getInstance().getZone((int)zoneID);
		if(zone != null) {
			String zoneName = zone.name;
			InviteData inviteData=new InviteData(playerName, zoneName, cashBet, matchID, playerID);
			// The callbacks are attached only once. The matchID and playerID they capture are the
			// ones from the first invitation, and they are used only as the fallback below.
			if(YNDialog==null){
				YNDialog=new YesNoDialog("Thông báo");
				YNDialog.initYesButton("Đồng ý", new ICallBack() {
					@Override
					public void call() {
						YNDialog.hide();
						// inviDataList works as a stack: peek() returns the newest invitation,
						// which is the one the dialog text was last set to. The tracker switches
						// to that invitation's zone before accepting.
						if(delayYNDialog == 0){
							Tracker.getInstance().zone = AssetHelper.getInstance().getZone((int)inviDataList.peek().idgame);
							SendAcceptInviteRequest req = new SendAcceptInviteRequest(inviDataList.peek().matchID, inviDataList.peek().playerID, 1);
							SocketController.getInstance().send(req);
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
						// With the checkbox ticked, the server is told to stop sending invitations
						// and the dialog closes; the pending list is kept.
						if(YNDialog.noInviteCb.isChecked()){
							NoneInvite req = new NoneInvite();
							SocketController.getInstance().send(req);
							YNDialog.hide();
						}else {
							// the invitation currently shown is the one being declined
							InviteData declined = inviDataList.size > 0 ? inviDataList.peek() : null;
							// With fewer than two pending invitations, the dialog closes and the
							// list is emptied. Otherwise the top one is dropped, and the next one
							// is shown with its own text.
							if(inviDataList.size < 2){
								YNDialog.hide();
								inviDataList=new Array<InviteData>();
							}else{
								inviDataList.removeIndex(inviDataList.size-1);
								YNDialog.setText(inviDataList.peek().playerName+" mời bạn chơi game "+inviDataList.peek().zoneName+" tiền cược "+inviDataList.peek().cashBet+ ConfigManager.getInstance().getCoreData().currency);
								YNDialog.show(screen.stage);
							}
							// The decline names the declined invitation when there was one. It
							// falls back to the ids captured when the dialog was first built.
							SendAcceptInviteRequest req = declined != null
									? new SendAcceptInviteRequest(declined.matchID, declined.playerID, 0)
									: new SendAcceptInviteRequest(matchID, playerID, 0);
							SocketController.getInstance().send(req);
						}
					}
				});
			}
			// A new invitation replaces the dialog text and goes on top of the stack, so it is the
			// one that accept and decline act on.
			YNDialog.setText(inviteData.playerName+" mời bạn chơi game "+inviteData.zoneName+" tiền cược "+inviteData.cashBet+ ConfigManager.getInstance().getCoreData().currency);
			inviteData.idgame = zoneID;
			inviDataList.add(inviteData);
			YNDialog.show(screen.stage);
		}
	}

	/**
	 * Restores the sort defaults and drops the cached rooms, tables and userObject, so the next
	 * visit starts from fresh server data.
	 */
	private void reset(){
		statusIncrement = true;
		moneyIncrement = true;
		playerIncrement = true;
		firstSortPriority = 0;

		tableMap = null;
		roomList = null;
		userObject = null;

		// Leaves the tracker without a zone. Code that reads Tracker's zone must not run until a
		// zone is set again.
		Tracker.getInstance().zone = null;

	}

	public void whenConfirmBack() {
		// Logging out removes the player's persistent image cache entry, shows the login screen
		// and calls both platform logouts when extendAction exists. It then frees every dialog it
		// can reach, including all registered CustomDialog and ConfirmDialog instances.
		ImageNetManager.getInstance().clearPersistent(Tracker.getInstance().self.id + "");
		ScreenManager.getInstance().showScreen(LoginController.class, ScreenTransitionFade.init(0.3f));
		if (GameMain.extendAction != null) {
			GameMain.extendAction.callFacebookLogout();
		}
		if (GameMain.extendAction != null) {
			GameMain.extendAction.callGPLogout();
		}
		Util.freeActor(this.screen.phoneDialog);
		Util.freeActor(this.screen.confirmError);
		Util.freeActor(ShopScreen.INSTANCE);
		Util.freeActor(AboutMeDialog.instance);
		Util.freeActor(ItemShopDialog.INSTANCE);
		Util.freeActor(SettingDialog.INSTANCE);
		Util.freeActor(GuideDialog.INSTANCE);
		Util.freeActor(EventDialog.INSTANCE);
		Util.freeActor(MailDialog.INSTANCE);

		for (CustomDialog dialog : CustomDialog.instances) 
			Util.freeActor(dialog);
		for (ConfirmDialog dialog : ConfirmDialog.instances) 
			Util.freeActor(dialog);

		Util.freeActor(ChangeInfoDialog.INSTANCE);
		Util.freeActor(RankDialog.INSTANCE);
		Tracker.getInstance().self.isShowPhoneDialog = false;
		Tracker.getInstance().self.alertMailContent = "";

	}

	/**
	 * A new friend dialog is built for each press, with this controller as its listener, and shown
	 * with the fast tab transition.
	 */
	private void showFriendListTable() {
		friendTab = new FriendListDialog(AssetHelper.getInstance().commonAss.dialogBgWhiteNP);
		friendTab.setListeners(this);
		friendTab.show(screen.stage, BaseTabDialog.TabDialogTransition.FAST);
	}
	/**
	 * The EventListResponse is handled in receiveNotification, which fills the event tab.
	 */
	public void getEventList(){
		EventListRequest req = new EventListRequest();
		SocketController.getInstance().send(req);
	}
	public void getMailList(){
		MailListRequest req = new MailListRequest();
		SocketController.getInstance().send(req);
	}
	/**
	 * Mail already in the static mailMap cache is shown at once, with no request. Otherwise a
	 * MailDetailRequest is sent, and receiveNotification fills the mail dialog when the reply
	 * arrives.
	 */
	public void getMailDetail(int index){
		if(MailDetailResponse.mailMap.containsKey(index) ){
			screen.hideLoading();
			if(screen.mailDialog!=null){
				screen.mailDialog.updateTextEventDetail(MailDetailResponse.mailMap.get(index), index);
			}
		}
		else{
			MailDetailRequest req = new MailDetailRequest(index);
			SocketController.getInstance().send(req);
			screen.showLoading();
		}
	}

	/**
	 * Works like getMailDetail, using the static eventMap cache and the event tab.
	 */
	public void getEventDetail(int index){
		if(EventDetailResponse.eventMap.containsKey(index) ){
			screen.hideLoading();
			if(screen.eventTab!=null){
				screen.eventTab.updateTextEventDetail(EventDetailResponse.eventMap.get(index), index);
			}
		}
		else{
			EventDetailRequest req = new EventDetailRequest(index);
			SocketController.getInstance().send(req);
			screen.showLoading();
		}
	}
}
