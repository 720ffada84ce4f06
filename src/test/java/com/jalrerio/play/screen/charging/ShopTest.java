/*
 * Drives the shop dialogs from the user home screen and checks their effects on the UI and on
 * Tracker's money. Before each test, backHome calls goHome, so every test opens its dialog from
 * the home screen. Each test clicks a named button in the avatar holder, then waits for texts that
 * show the server's reply has arrived. Clicks and field writes run inside gl blocks, while checks
 * are passed to waitFor. ShopScreen.INSTANCE and ItemShopDialog.INSTANCE are static handles that
 * every step reads once its dialog is open.
 */
package com.jalrerio.play.screen.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.config.model.IAPProduct;
import com.jalrerio.play.desktop.DesktopIAPAction;
import com.jalrerio.play.base.transition.ScreenTransitionFade;
import com.jalrerio.play.manager.ScreenManager;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.response.userhome.ChargingSMSListRespone;
import com.jalrerio.play.screen.LobbyTestBase;
import com.jalrerio.play.screen.tablelist.element.ItemShopDialog;
import com.jalrerio.play.screen.login.LoginController;
import com.jalrerio.play.screen.userhome.UserHomeController;
import com.jalrerio.play.screen.userhome.UserHomeScreen;
import com.jalrerio.play.util.Util;

/**
 * The shop's card, gift code and in-app purchase tabs, and the item shop's order, history and cancel.
 */
public class ShopTest extends LobbyTestBase {

	/**
	 * The cast is unchecked, so this is valid only while the current controller's screen is the
	 * home screen, which backHome arranges before each test.
	 */
	private static UserHomeScreen screen() {
		return (UserHomeScreen) current().getScreen();
	}

	@Before
	public void backHome() throws Exception {
		goHome();
	}

	private static void openShop() throws Exception {
		gl(() -> click(screen().avatarHolder, "btn_shop"));
		// The shop counts as loaded only when both the Mobifone carrier and the SMS row show.
		// Checking getStage alone would let a test type into a shop whose lists are still empty.
		waitFor(() -> ShopScreen.INSTANCE != null && ShopScreen.INSTANCE.getStage() != null
				&& shows(ShopScreen.INSTANCE, "Mobifone") && shows(ShopScreen.INSTANCE, "Nạp 10.000 qua SMS"));
	}

	/** The shop lists the card carriers and SMS rows; it hides while a card is charged and comes back when the card is refused. */
	@Test
	public void refusedCardBringsTheShopBack() throws Exception {
		openShop();
		// Visibility is read in the same gl block as the click, so it catches the hidden state
		// before the refusal arrives and the shop becomes visible again.
		assertFalse(onGL(() -> {
			((TextField) field(ShopScreen.INSTANCE, "cardCodeTF")).setText("123456789");
			((TextField) field(ShopScreen.INSTANCE, "serialTF")).setText("987654321");
			click(find(ShopScreen.INSTANCE, "Nạp"));
			return ShopScreen.INSTANCE.isVisible();
		}));
		waitFor(() -> ShopScreen.INSTANCE.isVisible());
	}

	@Test
	public void giftCodeIsCredited() throws Exception {
		// Money is read before the shop opens, and the wait expects exactly 5000 more; for
		// example, 100000 before means waiting for 105000.
		long before = Tracker.getInstance().self.money;
		openShop();
		gl(() -> {
			click(find(ShopScreen.INSTANCE, "Giftcode"));
			((TextField) field(ShopScreen.INSTANCE, "giftCodeTF")).setText("tanthu");
			click(find(ShopScreen.INSTANCE, "Nhận"));
		});
		waitFor(() -> Tracker.getInstance().self.money == before + 5000);
		// logging in again on the same link, as after a password change, keeps the new money
		gl(() -> ScreenManager.getInstance().showScreen(LoginController.class, ScreenTransitionFade.init(0.01f)));
		waitFor(() -> current() instanceof LoginController);
		// Logs in again with the fixed test account. The assert then reads money through onGL, so
		// it sees the value that this fresh login stored.
		gl(() -> ((LoginController) current()).logins("test", "123456"));
		waitFor(() -> current() instanceof UserHomeController);
		assertEquals(before + 5000, (long) onGL(() -> Tracker.getInstance().self.money));
	}

	/** Billing answers unpaid and sends nothing; a paid receipt the server refuses shows the error. */
	@Test
	public void inAppPurchaseStaysUnpaid() throws Exception {
		// Added to the config's product list so that the shop built below has a row whose price
		// label is 0.99 USD, the text both clicks look for.
		IAPProduct product = new IAPProduct("goi_xu_10000", "ios");
		product.value = 10000;
		product.price = "0.99 USD";
		ConfigManager.getInstance().getIapProducts().add(product);
		gl(() -> {
			// a partner listed in off.xml gets only this shop
			ChargingSMSListRespone res = new ChargingSMSListRespone();
			// The shop is built directly on the home stage, with an empty SMS list and 1 as the
			// first argument, instead of through the shop button.
			new ShopScreen(1, screen().stage, res, AssetHelper.getInstance().commonAss.dialogBgWhiteNP).show(screen().stage);
			click(find(ShopScreen.INSTANCE, "0.99 USD"));
		});
		waitFor(() -> shows(screen().stage.getRoot(), "Giao dịch chưa được thanh toán"));
		try {
			// The replacement action returns a receipt built from the product id, so the second
			// click goes on to the server. The finally block puts back DesktopIAPAction so later
			// tests get the default billing.
			GameMain.getInstance().setIiapAction(p -> "receipt-" + p.id);
			gl(() -> click(find(ShopScreen.INSTANCE, "0.99 USD")));
			waitFor(() -> shows(screen().stage.getRoot(), "Xảy ra lỗi trong quá trình thanh toán"));
		} finally {
			GameMain.getInstance().setIiapAction(new DesktopIAPAction());
		}
	}

	@Test
	public void orderedItemIsCancelledFromHistory() throws Exception {
		// Opens the item shop from giftLB. Waiting for 20.000 makes sure the item rows exist
		// before Đổi is clicked.
		gl(() -> click(screen().avatarHolder, "giftLB"));
		waitFor(() -> ItemShopDialog.INSTANCE != null && ItemShopDialog.INSTANCE.getStage() != null && shows(ItemShopDialog.INSTANCE, "20.000"));
		gl(() -> {
			click(find(ItemShopDialog.INSTANCE, "Đổi"));
			// The last child of the shared Util.dialog content table is taken as its confirm
			// button; each dialog below is answered the same way.
			click(Util.dialog.contentTB.getChildren().peek());
		});
		waitFor(() -> Util.dialog.getStage() != null && shows(Util.dialog, "đang được xử lý"));
		gl(() -> {
			click(Util.dialog.contentTB.getChildren().peek());
			click(find(ItemShopDialog.INSTANCE, "Nhận Thưởng"));
		});
		waitFor(() -> shows(ItemShopDialog.INSTANCE, "Hoàn trả xu chơi tiếp"));
		gl(() -> {
			// The return option's label is found, and its parent is clicked, because that
			// enclosing actor takes the click.
			click(find(ItemShopDialog.INSTANCE, "Hoàn trả xu chơi tiếp").getParent());
			click(Util.dialog.contentTB.getChildren().peek());
		});
		waitFor(() -> Util.dialog.getStage() != null && shows(Util.dialog, "Hủy đơn hàng thành công"));
		gl(() -> click(Util.dialog.contentTB.getChildren().peek()));
		waitFor(() -> shows(ItemShopDialog.INSTANCE, "Đã hủy"));
		// After the cancel, the row shows its cancelled text and must no longer offer the return
		// option.
		assertFalse(shows(ItemShopDialog.INSTANCE, "Hoàn trả xu chơi tiếp"));
	}
}
