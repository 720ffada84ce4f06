/*
 * Builds a tabbed top-up dialog whose four content tables overlap in the dialog container; only
 * the one named by the clicked tab is visible. The constructor fills the card, SMS, purchase and
 * gift tables from the charging list and the configured products, then shows the first tab. Taps
 * send card, gift code or receipt requests through the socket and show the loading view of the
 * screen that was current at construction.
 */
package com.jalrerio.play.screen.charging;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.actor.TPTextField;
import com.jalrerio.play.base.controller.IController;
import com.jalrerio.play.base.dialog.BaseTabDialog;
import com.jalrerio.play.base.dialog.ConfirmDialog;
import com.jalrerio.play.base.element.ToastView;
import com.jalrerio.play.base.screen.BaseScreen;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.config.model.IAPProduct;
import com.jalrerio.play.request.common.IAPRequest;
import com.jalrerio.play.request.userhome.ChargingCardRequest;
import com.jalrerio.play.request.userhome.SendGiftCodeRequest;
import com.jalrerio.play.response.userhome.ChargingInfo;
import com.jalrerio.play.response.userhome.ChargingSMSListRespone;
import com.jalrerio.play.socket.SocketController;

/**
 * The top-up shop: a scratch card tab and an SMS tab, each shown only when the charging list
 * offers it, an in-app purchase tab when isNotIAP is off, and a gift code tab. The newest
 * instance is kept in INSTANCE.
 */
public class ShopScreen extends BaseTabDialog {
	/**
	 * Set by every constructor, so it points at the most recently built shop.
	 */
	public static ShopScreen INSTANCE;
	/** Shared by every ShopScreen. */
	public static IController listener;

	/**
	 * Captured once at construction, so later loading calls go to this screen even if the current
	 * screen changes.
	 */
	public BaseScreen<?> screen;
	private Table cardTB, smsTB, iapTB, giftTB;
	private TPTextField cardCodeTF, serialTF, giftCodeTF;
	/**
	 * The carrier code sent with a card charge. The first non-SMS entry sets it and a carrier tap
	 * replaces it; it stays null if the list has no such entry.
	 */
	private String serviceId;

	public ShopScreen(long selfId, Stage stage, ChargingSMSListRespone res, NinePatch bg) {
		super(bg);
		INSTANCE = this;
		screen = GameMain.getInstance().getCurScreen();
		Array<TabItem> items = new Array<TabItem>();
		// Tab labels must match the strings tested in onTabClicked, because the visible layer is
		// chosen by its text.
		if (res.isShowCard) {
			items.add(new TabItem("Thẻ Cào", AssetHelper.getInstance().userHomeAss.tab1BtnStyle));
		}
		if (res.isShowSMS) {
			items.add(new TabItem("SMS", AssetHelper.getInstance().userHomeAss.tab1BtnStyle));
		}
		if (!res.isNotIAP) {
			items.add(new TabItem("Mua Xu", AssetHelper.getInstance().userHomeAss.tab1BtnStyle));
		}
		items.add(new TabItem("Giftcode", AssetHelper.getInstance().userHomeAss.tab1BtnStyle));
		// All four layers are built even when their tab is absent; a layer without a tab is never
		// made visible.
		cardTB = initLayer();
		smsTB = initLayer();
		iapTB = initLayer();
		giftTB = initLayer();
		for (final IAPProduct product : ConfigManager.getInstance().getIapProducts().getList()) {
			// only products whose store details are known
			if (product.price != null) {
				addIapRow(product);
			}
		}
		giftCodeTF = initField("Nhập mã quà tặng");
		giftTB.add(giftCodeTF).size(180, 25).pad(4).row();
		TextButton giftBtn = new TextButton("Nhận", AssetHelper.getInstance().dialogAss.confirmBtnTBS);
		giftBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// An empty code shows a toast and sends nothing.
				if (giftCodeTF.getText().length() == 0) {
					ToastView.text("Xin bạn vui lòng nhập mã quà tặng").duration(2).show(getStage());
					return;
				}
				SocketController.getInstance().send(new SendGiftCodeRequest(giftCodeTF.getText()));
				screen.showLoading();
			}
		});
		giftTB.add(giftBtn).size(70, 25).pad(4);
		cardCodeTF = initField("Mã thẻ");
		serialTF = initField("Số seri");
		Table carrierTB = new Table();
		for (final ChargingInfo info : res.chargingInfos) {
			// TYPE "1" marks an SMS option; every other type is treated as a card carrier.
			if ("1".equals(info.TYPE)) {
				addSmsRow(info);
			} else {
				// One toggle per carrier; the first one is chosen to begin with.
				final TextButton carrier = new TextButton(info.TITLE, AssetHelper.getInstance().userHomeAss.tab1BtnStyle);
				// Keeps the setChecked calls below from firing change events.
				carrier.setProgrammaticChangeEvents(false);
				carrier.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// Every sibling is set explicitly, so only the tapped carrier ends up
						// checked, even after the button's own toggle. carrierTB must hold only
						// TextButtons for the cast to work.
						for (Actor a : carrier.getParent().getChildren()) {
							((TextButton) a).setChecked(a == carrier);
						}
						serviceId = info.SEVICE_CODE;
					}
				});
				// Only the first carrier in list order becomes the default.
				if (serviceId == null) {
					serviceId = info.SEVICE_CODE;
					carrier.setChecked(true);
				}
				carrierTB.add(carrier).size(70, 22).pad(2);
			}
		}
		cardTB.add(carrierTB).row();
		cardTB.add(cardCodeTF).size(180, 25).pad(4).row();
		cardTB.add(serialTF).size(180, 25).pad(4).row();
		TextButton napBtn = new TextButton("Nạp", AssetHelper.getInstance().dialogAss.confirmBtnTBS);
		napBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				chargeCard();
			}
		});
		cardTB.add(napBtn).size(70, 25).pad(4);
		// The first tab is shown last, after every layer exists, because onTabClicked sets the
		// visibility of all four layers.
		setTabItems(items);
		onTabClicked(getTabBtnArray().first());
	}

	private Table initLayer() {
		Table layer = new Table();
		layer.top();
		// Every layer takes the same bounds: inset 10 on each side and 10 from the top.
		layer.setBounds(10, 0, getDialogContainer().getWidth() - 20, getDialogContainer().getHeight() - 10);
		getDialogContainer().addActor(layer);
		return layer;
	}

	private TPTextField initField(String hint) {
		TPTextField field = new TPTextField("", AssetHelper.getInstance().loginAss.dialogTextFieldStyle);
		field.setMessageText(hint);
		return field;
	}

	/** A row reading "title: VND = CASH"; a tap opens the SMS app with the row's syntax. */
	private void addSmsRow(final ChargingInfo info) {
		Label row = new Label(info.TITLE + ": " + info.VND + " = " + info.CASH, AssetHelper.getInstance().commonAss.mediumLS);
		row.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				try {
					// Any exception falls back to a dialog that spells out the message syntax and
					// the number.
					GameMain.extendAction.launchSMSApp(info.TELNUMBER, info.SEVICE_CODE);
				} catch (Exception e) {
					ConfirmDialog confirmError = new ConfirmDialog(" ", ConfirmDialog.ConfirmDialogType.NOTSUPPORT);
					confirmError.setText("Thiết bị của bạn không hỗ trợ nhắn tin. Cú pháp soạn là \"" + info.SEVICE_CODE + "\" gửi \"" + info.TELNUMBER + "\"");
					confirmError.show(getStage());
				}
			}
		});
		smsTB.add(row).height(25).row();
	}

	/** A tap buys the product; a paid receipt goes to the server, which credits the Xu. */
	private void addIapRow(final IAPProduct product) {
		Label row = new Label(product.value + ConfigManager.getInstance().getCoreData().currency + " - " + product.price, AssetHelper.getInstance().commonAss.mediumLS);
		row.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A null receipt means the purchase was not paid; only a real receipt is sent on.
				String receipt = GameMain.getInstance().getIiapAction().purchase(product);
				if (receipt == null) {
					ToastView.text("Giao dịch chưa được thanh toán").duration(2).show(getStage());
				} else {
					SocketController.getInstance().send(new IAPRequest(receipt));
					screen.showLoading();
				}
			}
		});
		iapTB.add(row).height(25).row();
	}

	/** The shop hides itself until the charge is answered. */
	private void chargeCard() {
		// Both fields must be filled; otherwise a toast is shown and nothing is sent.
		if (cardCodeTF.getText().length() == 0 || serialTF.getText().length() == 0) {
			ToastView.text("Xin bạn vui lòng nhập mã thẻ và số seri").duration(2).show(getStage());
			return;
		}
		SocketController.getInstance().send(new ChargingCardRequest(cardCodeTF.getText(), serialTF.getText(), serviceId));
		// The shop is hidden, not removed, so the fields keep their text until hideChargingCard
		// clears them.
		setVisible(false);
		screen.showLoading();
	}

	public void setListener(IController listener) {
		// Writes the static field, so the listener is shared by every shop, not held by this
		// instance alone.
		ShopScreen.listener = listener;
	}

	/** Clears the card fields after a successful charge. */
	public void hideChargingCard() {
		cardCodeTF.setText("");
		serialTF.setText("");
	}

	@Override
	public void onTabClicked(TextButton tabBtn) {
		// Exactly one layer matches the tab text; the others are hidden.
		super.onTabClicked(tabBtn);
		String tab = tabBtn.getText().toString();
		cardTB.setVisible(tab.equals("Thẻ Cào"));
		smsTB.setVisible(tab.equals("SMS"));
		iapTB.setVisible(tab.equals("Mua Xu"));
		giftTB.setVisible(tab.equals("Giftcode"));
	}
}
