/*
 * Tabbed shop dialog that talks to the server through SocketController and keeps one live instance
 * in the static INSTANCE, which item cards and history rows use to send their own requests back
 * through it. Each send method shows loading, sends a request and registers the dialog as a
 * listener. receiveNotification then routes each reply by type: item lists rebuild the card or
 * VatPham layer, order and cancel replies show alerts, and history replies rebuild the history
 * layer. Every layer builder first calls removeAll, so only the latest layer stays in the dialog
 * container. The dialog only appears when the first item-list reply arrives.
 */
package com.jalrerio.play.screen.tablelist.element;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.dialog.BaseTabDialog;
import com.jalrerio.play.base.dialog.ConfirmDialog;
import com.jalrerio.play.base.dialog.ICallBack;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.base.screen.BaseScreen;
import com.jalrerio.play.request.userhome.CancelItemOrderRequest;
import com.jalrerio.play.request.userhome.GetItemShopRequest;
import com.jalrerio.play.request.userhome.GetOrderHistoryRequest;
import com.jalrerio.play.response.userhome.CancelItemOrderRespone;
import com.jalrerio.play.response.userhome.GetItemShopReponse;
import com.jalrerio.play.response.userhome.GetOrderHistoryRespone;
import com.jalrerio.play.response.userhome.ItemInfo;
import com.jalrerio.play.response.userhome.ItemOrderRespone;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

import java.util.ArrayList;

/**
 * Holds the three item lists and the three layer tables for the tabs, plus the tab list and the
 * isShow/isFirst flags that decide when the dialog is shown and when tabs are built.
 */
public class ItemShopDialog extends BaseTabDialog implements SocketController.IResponseListener{
	BaseScreen<?> baseScreen;
	ArrayList<ItemInfo> itemCards = new ArrayList<ItemInfo>();

	ArrayList<ItemInfo> itemVatPhams = new ArrayList<ItemInfo>();
	ArrayList<ItemInfo> itemHistoris = new ArrayList<ItemInfo>();

	private Table orderHistoryTB;

	private ItemCardsScrollTB itemCardTB;

	private ItemVatPhamsScrollTB itemVatPhamsTB;
	private boolean isShow;
	/**
	 * Set by the constructor to the latest dialog; the previous one is removed from the socket
	 * listeners first, so only the newest dialog receives replies.
	 */
	public static ItemShopDialog INSTANCE ;
	/**
	 * Filled from an order reply whose tels is non-empty, just before the confirm dialog is shown;
	 * nothing in this class reads them back.
	 */
	public static String tels;
	public static String VTs;
	public static String VNas;
	public static String MBis;
	public ItemShopDialog() {
		super(AssetHelper.getInstance().commonAss.dialogBgWhiteNP);
		if(INSTANCE!=null){
			SocketController.getInstance().removeResponseListener(INSTANCE);
		}
		INSTANCE = this;
		SocketController.getInstance().addResponseListener(this);
		// The constructor sends no request itself, so the loading overlay stays until a caller's
		// request is answered.
		GameMain.getInstance().getCurScreen().showLoading();
		setvisible(true, false, false);
	}

	@Override
	public void hide() {
		// Resetting isShow makes the next item-list reply build the tabs and show the dialog again
		// on the current screen.
		isShow = false;
		super.hide();
	}

	public void sendGetItemReq(String itemType) {
		GameMain.getInstance().getCurScreen().showLoading();
		GetItemShopRequest req = new GetItemShopRequest(itemType);
		SocketController.getInstance().send(req);
		SocketController.getInstance().addResponseListener(this);
	}

	public void sendGetHistoryReq() {
		GameMain.getInstance().getCurScreen().showLoading();
		GetOrderHistoryRequest req = new GetOrderHistoryRequest();
		SocketController.getInstance().send(req);
		SocketController.getInstance().addResponseListener(this);

	}


	public void sendCancelOrderReq(String oderID) {
		GameMain.getInstance().getCurScreen().showLoading();
		CancelItemOrderRequest req = new CancelItemOrderRequest(oderID);
		SocketController.getInstance().send(req);
		SocketController.getInstance().addResponseListener(this);

	}

	@Override
	public boolean captureNotification(String msgId) {
		// The id string is converted to an int and matched against four message constants: shop
		// list, cancel, order and history.
		return Util.toIntegerNotNull(msgId) == Constant.GET_ITEM_SHOP	||Util.toIntegerNotNull(msgId) == Constant.CANCEL_ITEM_ORDER ||Util.toIntegerNotNull(msgId) == Constant.ITEM_ORDER||Util.toIntegerNotNull(msgId) == Constant.GET_ORDER_HISTORY;
	}

	@Override
	public void receiveNotification(IResponse response) {
		// Both loading overlays are hidden before dispatch, so each reply type ends the spinner
		// started by its request.
		Util.hideLoading();
		GameMain.getInstance().getCurScreen().hideLoading();
		if (response instanceof GetItemShopReponse) {
			GetItemShopReponse getItemShopReponse = (GetItemShopReponse) response;
			if(Constant.ITEM_CARD.equals(getItemShopReponse.type)){
				this.itemCards = getItemShopReponse.itemInfos;
				initItemCardLayer();	
				// The tabs are built only after this branch runs, so on the first reply
				// tabBtnArray may still be null or empty. super.onTabClicked is called instead of
				// this class's override, because the override would send another card request and
				// its reply would come back here again.
				if(tabBtnArray!=null&&tabBtnArray.size>0){
					super.onTabClicked(tabBtnArray.first());
				}
			}else if(Constant.ITEM_VATPHAM.equals(getItemShopReponse.type)){
				this.itemVatPhams = getItemShopReponse.itemInfos;
				initItemVatPhamLayer();		
			}
			// isShow is false on the first item-list reply after construction or after hide, so
			// that reply builds the tabs and shows the dialog.
			if(!isShow){
				GameMain.getInstance().getCurScreen().hideLoading();
				isShow = true;
				initTabItem(getItemShopReponse);
				show(GameMain.getInstance().getCurScreen().stage);
			}
		}
		else if (response instanceof ItemOrderRespone) {
			ItemOrderRespone res = (ItemOrderRespone) response;
			// A non-empty tels means the order needs activation: the values are stored and a
			// confirm dialog is shown whose OK button sends "kichhoat" to the current screen's
			// controller. Otherwise the reply text is shown in an alert, and closing it requests a
			// cash update.
			if(res.tels.length()>0){
				tels = res.tels;
				VTs=res.VTs;
				VNas =res.VNas ;
				MBis =res.MBis;
				ConfirmDialog cfd = new ConfirmDialog("Kích hoạt tài khoản");
				cfd.setListener(GameMain.getInstance().getCurScreen().controller);
				cfd.setText(res.text );
			    cfd.button("OK","kichhoat");
				cfd.show(GameMain.getInstance().getCurScreen().stage);			
			}else{
				Util.showAlertDialog(response.content, new ICallBack() {

					@Override
					public void call() {
						Util.removeAlertDialog();
						Util.sendUpdateCashRequest();
					}
				}, false);				
			}
		}else if (response instanceof CancelItemOrderRespone) {
			// Closing the cancel alert reloads the order history, so the history layer is rebuilt,
			// and then refreshes the cash.
			Util.showAlertDialog(response.content, new ICallBack() {

				@Override
				public void call() {
					Util.removeAlertDialog();
					Util.showLoading();
					sendGetHistoryReq();		
					Util.sendUpdateCashRequest();
				}
			}, false);
		}else if (response instanceof GetOrderHistoryRespone) {
			GetOrderHistoryRespone getOrderHistoryRespone = (GetOrderHistoryRespone) response;
			initOrderHistoryLayer(getOrderHistoryRespone);
		}
		INSTANCE.setVisible(true);
	}


	private boolean isFirst = true;
	/**
	 * An empty history gets a plain table with one large message label filling the container.
	 * Otherwise an OrderHistoryTB is built 10 narrower and 25 shorter, placed at (5,10), and
	 * scrolled to scrollYHistory.
	 */
	private synchronized void initOrderHistoryLayer(GetOrderHistoryRespone getOrderHistoryRespone) {
		removeAll();
		if(getOrderHistoryRespone.orderHistoryDatas.size() == 0){
			orderHistoryTB = new Table();
			orderHistoryTB.setBounds(0,0,getDialogContainer().getWidth(),getDialogContainer().getHeight());
			getDialogContainer().addActor(orderHistoryTB);
			Label label = Util.getLargeLabel("Bạn chưa thực hiện giao dịch nào!");
			orderHistoryTB.addActor(label);
			label.setBounds(0,0,getDialogContainer().getWidth(),getDialogContainer().getHeight());
		}else{
			orderHistoryTB = new OrderHistoryTB(getDialogContainer().getWidth()-10,getDialogContainer().getHeight()-25, getOrderHistoryRespone.orderHistoryDatas);
			orderHistoryTB.setPosition(5, 10);
			((OrderHistoryTB)orderHistoryTB).contentScroll.validate();
			((OrderHistoryTB)orderHistoryTB).contentScroll.setScrollY(scrollYHistory);
			System.out.println(scrollYHistory);
			getDialogContainer().addActor(orderHistoryTB);
		}
	}

	private void initTabItem(GetItemShopReponse res) {
		// Tabs are built once per instance, in this order: card if isShowCard, VatPham if
		// isShowVatPham, and history always. For example, isShowCard false and isShowVatPham true
		// gives two tabs with VatPham first.
		if(isFirst){
			Array<TabItem> items = new Array<BaseTabDialog.TabItem>();
			if(res.isShowCard){
				items.add(new TabItem("Thẻ Cào", AssetHelper.getInstance().userHomeAss.tab1BtnStyle));	
			}
			if(res.isShowVatPham){
				items.add(new TabItem("Vật Phẩm", AssetHelper.getInstance().userHomeAss.tab1BtnStyle));
			}
			items.add(new TabItem("Nhận Thưởng", AssetHelper.getInstance().userHomeAss.tab1BtnStyle));
			setTabItems(items);
			isFirst = false;
		}

	}

	@Override
	public void onTabClicked(TextButton tabBtn) {
		super.onTabClicked(tabBtn);
		// The case strings must match the TabItem labels in initTabItem exactly. An unmatched
		// label does nothing beyond the base tab handling.
		switch (tabBtn.getText().toString()) {
		case "Nhận Thưởng":
			// The current layer is toggled at once, then a fresh request is sent; its reply
			// replaces the layer anyway.
			setvisible(false,false,true);
			sendGetHistoryReq();
			break;
		case "Thẻ Cào":
			setvisible(true,false,false);
			sendGetItemReq(Constant.ITEM_CARD);
			break;
		case "Vật Phẩm":
			setvisible(false,true,false);
			sendGetItemReq(Constant.ITEM_VATPHAM);
			break;
		default:
			break;
		}

	}

	/**
	 * Each flag applies to one layer and is skipped while that layer has not been built yet.
	 */
	private void setvisible(boolean tab1, boolean tab2, boolean tab3) {
		if(itemCardTB!=null ){
			itemCardTB.setVisible(tab1);
		}
		if(itemVatPhamsTB!=null ){
			itemVatPhamsTB.setVisible(tab2);
		}
		if(orderHistoryTB!=null ){
			orderHistoryTB.setVisible(tab3);
		}
	}

	private synchronized void initItemCardLayer() {
		removeAll();
		// The card layer is 20 narrower than the container and placed at x=10, which leaves 10 on
		// each side.
		itemCardTB = new ItemCardsScrollTB(getDialogContainer().getWidth()-20, getDialogContainer().getHeight(), itemCards);
		itemCardTB.setBounds(10,0,getDialogContainer().getWidth()-20,getDialogContainer().getHeight());
		getDialogContainer().addActor(itemCardTB);	
	}
	
	/**
	 * This detaches the layers from the container but keeps the fields, so setvisible can still
	 * reach detached tables.
	 */
	private void removeAll() {
		if(itemVatPhamsTB!=null){
			itemVatPhamsTB.remove();
		}
		if(itemCardTB !=null){
			itemCardTB.remove();
		}
		if(orderHistoryTB !=null){
			orderHistoryTB.remove();
		}
	}

	private synchronized void initItemVatPhamLayer() {
		removeAll();
		itemVatPhamsTB = new ItemVatPhamsScrollTB(getDialogContainer().getWidth()-20, getDialogContainer().getHeight(), itemVatPhams);
		itemVatPhamsTB.setBounds(10,0,getDialogContainer().getWidth()-20,getDialogContainer().getHeight());
		getDialogContainer().addActor(itemVatPhamsTB);	
	}

	/**
	 * Written by an OrderHistoryTB row just before a cancel, and read when the history layer is
	 * rebuilt. The initial 0 keeps the list at its top.
	 */
	public float scrollYHistory = 0;
}
