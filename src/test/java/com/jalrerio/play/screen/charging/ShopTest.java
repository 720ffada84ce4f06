package com.jalrerio.play.screen.charging;

import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.config.model.IAPProduct;
import com.jalrerio.play.desktop.DesktopIAPAction;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.response.userhome.ChargingSMSListRespone;
import com.jalrerio.play.screen.LobbyTestBase;
import com.jalrerio.play.screen.tablelist.element.ItemShopDialog;
import com.jalrerio.play.screen.userhome.UserHomeScreen;
import com.jalrerio.play.util.Util;

/**
 * The shop's gift code and in-app purchase tabs, and the item shop's order, history and cancel.
 */
public class ShopTest extends LobbyTestBase {

	private static UserHomeScreen screen() {
		return (UserHomeScreen) current().getScreen();
	}

	@Before
	public void backHome() throws Exception {
		goHome();
	}

	@Test
	public void giftCodeIsCredited() throws Exception {
		long before = Tracker.getInstance().self.money;
		onGL(() -> {
			click(screen().avatarHolder, "btn_shop");
			return null;
		});
		waitFor(() -> ShopScreen.INSTANCE != null && ShopScreen.INSTANCE.getStage() != null && shows(ShopScreen.INSTANCE, "Giftcode"));
		onGL(() -> {
			click(find(ShopScreen.INSTANCE, "Giftcode"));
			((TextField) field(ShopScreen.INSTANCE, "giftCodeTF")).setText("tanthu");
			click(find(ShopScreen.INSTANCE, "Nhận"));
			return null;
		});
		waitFor(() -> Tracker.getInstance().self.money == before + 5000);
	}

	/** Billing answers unpaid and sends nothing; a paid receipt the server refuses shows the error. */
	@Test
	public void inAppPurchaseStaysUnpaid() throws Exception {
		IAPProduct product = new IAPProduct("goi_xu_10000", "ios");
		product.value = 10000;
		product.price = "0.99 USD";
		ConfigManager.getInstance().getIapProducts().add(product);
		onGL(() -> {
			// a partner listed in off.xml gets only this shop
			ChargingSMSListRespone res = new ChargingSMSListRespone();
			new ShopScreen(1, screen().stage, res, AssetHelper.getInstance().commonAss.dialogBgWhiteNP).show(screen().stage);
			click(find(ShopScreen.INSTANCE, "0.99 USD"));
			return null;
		});
		waitFor(() -> shows(screen().stage.getRoot(), "Giao dịch chưa được thanh toán"));
		try {
			GameMain.getInstance().setIiapAction(p -> "receipt-" + p.id);
			onGL(() -> {
				click(find(ShopScreen.INSTANCE, "0.99 USD"));
				return null;
			});
			waitFor(() -> shows(screen().stage.getRoot(), "Xảy ra lỗi trong quá trình thanh toán"));
		} finally {
			GameMain.getInstance().setIiapAction(new DesktopIAPAction());
		}
	}

	@Test
	public void orderedItemIsCancelledFromHistory() throws Exception {
		onGL(() -> {
			click(screen().avatarHolder, "giftLB");
			return null;
		});
		waitFor(() -> ItemShopDialog.INSTANCE != null && ItemShopDialog.INSTANCE.getStage() != null && shows(ItemShopDialog.INSTANCE, "20.000"));
		onGL(() -> {
			click(find(ItemShopDialog.INSTANCE, "Đổi"));
			click(Util.dialog.contentTB.getChildren().peek());
			return null;
		});
		waitFor(() -> Util.dialog.getStage() != null && shows(Util.dialog, "đang được xử lý"));
		onGL(() -> {
			click(Util.dialog.contentTB.getChildren().peek());
			click(find(ItemShopDialog.INSTANCE, "Nhận Thưởng"));
			return null;
		});
		waitFor(() -> shows(ItemShopDialog.INSTANCE, "Hoàn trả xu chơi tiếp"));
		onGL(() -> {
			click(find(ItemShopDialog.INSTANCE, "Hoàn trả xu chơi tiếp").getParent());
			click(Util.dialog.contentTB.getChildren().peek());
			return null;
		});
		waitFor(() -> Util.dialog.getStage() != null && shows(Util.dialog, "Hủy đơn hàng thành công"));
		onGL(() -> {
			click(Util.dialog.contentTB.getChildren().peek());
			return null;
		});
		waitFor(() -> shows(ItemShopDialog.INSTANCE, "Đã hủy"));
		assertFalse(shows(ItemShopDialog.INSTANCE, "Hoàn trả xu chơi tiếp"));
	}
}
