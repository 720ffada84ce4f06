package com.jalrerio.play.screen.userhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.DataOutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.LobbyTestBase;
import com.jalrerio.play.screen.login.LoginController;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.MD5;
import com.jalrerio.play.screen.charging.ShopScreen;
import com.jalrerio.play.screen.leaderboard.RankDialog;
import com.jalrerio.play.screen.settingdialog.PasswordDialog;
import com.jalrerio.play.screen.settingdialog.SettingDialog;
import com.jalrerio.play.response.common.GetPlayerInfoResponse;
import com.jalrerio.play.screen.tablelist.element.AboutMeDialog;
import com.jalrerio.play.screen.tablelist.element.InfoTable;
import com.jalrerio.play.screen.userhome.element.EventDialog;
import com.jalrerio.play.screen.userhome.element.MailDialog;

/**
 * The home screen's jobs, each started by tapping its button.
 */
public class HomeTest extends LobbyTestBase {

	private static UserHomeScreen screen() {
		return (UserHomeScreen) current().getScreen();
	}

	@Before
	public void backHome() throws Exception {
		goHome();
	}

	@Test
	public void choosingPokerOpensItsTableList() throws Exception {
		openTableList(15);
	}

	@Test
	public void mailListAndDetail() throws Exception {
		onGL(() -> {
			click(screen().avatarHolder, "btn_mail");
			return null;
		});
		waitFor(() -> MailDialog.INSTANCE.getStage() != null && shows(MailDialog.INSTANCE, "Chào mừng test"));
		onGL(() -> {
			click((Actor) ((java.util.List<?>) field(MailDialog.INSTANCE, "eventObjects")).get(0));
			return null;
		});
		waitFor(() -> shows(MailDialog.INSTANCE, "Chúc bạn chơi game vui vẻ"));
	}

	@Test
	public void eventListAndDetail() throws Exception {
		onGL(() -> {
			click(screen().avatarHolder, "btn_event");
			return null;
		});
		waitFor(() -> EventDialog.INSTANCE.getStage() != null && shows(EventDialog.INSTANCE, "Nhập mã quà tặng"));
		onGL(() -> {
			click((Actor) ((java.util.List<?>) field(EventDialog.INSTANCE, "eventObjects")).get(0));
			return null;
		});
		waitFor(() -> shows(EventDialog.INSTANCE, "được tặng 10.000 Xu"));
	}

	@Test
	public void guideListsEveryZone() throws Exception {
		onGL(() -> {
			click(screen().avatarHolder, "btn_guide");
			return null;
		});
		waitFor(() -> GuideDialog.INSTANCE.getStage() != null && shows(GuideDialog.INSTANCE, "POKER") && shows(GuideDialog.INSTANCE, "TIẾN LÊN"));
	}

	@Test
	public void shopListsTheCardCarriersAndSmsRows() throws Exception {
		onGL(() -> {
			click(screen().avatarHolder, "btn_shop");
			return null;
		});
		waitFor(() -> ShopScreen.INSTANCE != null && ShopScreen.INSTANCE.getStage() != null
				&& shows(ShopScreen.INSTANCE, "Mobifone") && shows(ShopScreen.INSTANCE, "Nạp 10.000 qua SMS"));
	}

	/** The shop hides while a card is charged and comes back when the card is refused. */
	@Test
	public void refusedCardBringsTheShopBack() throws Exception {
		onGL(() -> {
			click(screen().avatarHolder, "btn_shop");
			return null;
		});
		waitFor(() -> ShopScreen.INSTANCE != null && ShopScreen.INSTANCE.getStage() != null && shows(ShopScreen.INSTANCE, "Nạp"));
		assertFalse(onGL(() -> {
			((TextField) field(ShopScreen.INSTANCE, "cardCodeTF")).setText("123456789");
			((TextField) field(ShopScreen.INSTANCE, "serialTF")).setText("987654321");
			click(find(ShopScreen.INSTANCE, "Nạp"));
			return ShopScreen.INSTANCE.isVisible();
		}));
		waitFor(() -> ShopScreen.INSTANCE.isVisible());
	}

	@Test
	public void leaderboardShowsTheRichest() throws Exception {
		onGL(() -> {
			click(screen().avatarHolder, "btn_rank");
			return null;
		});
		waitFor(() -> RankDialog.INSTANCE != null && RankDialog.INSTANCE.getStage() != null && shows(RankDialog.INSTANCE, "thanhvien"));
	}

	@Test
	public void wrongOldPasswordIsRefused() throws Exception {
		onGL(() -> {
			click(screen().avatarHolder, "btn_setting");
			clickImageBeside(SettingDialog.INSTANCE, "Đổi mật khẩu");
			PasswordDialog.INSTANCE.oldPswdTF.setText("sai");
			PasswordDialog.INSTANCE.newPswdTF.setText("abc123");
			PasswordDialog.INSTANCE.reNewPswdTF.setText("abc123");
			click(PasswordDialog.INSTANCE.contentTB.getChildren().peek());
			return null;
		});
		waitFor(() -> shows(screen().stage.getRoot(), "Mật khẩu cũ không đúng"));
	}

	/** Clicks the images that share a parent with a label showing the text. */
	public static boolean clickImageBeside(Group root, String text) {
		for (Actor a : root.getChildren()) {
			if (a instanceof Label && ((Label) a).getText().toString().contains(text)) {
				for (Actor b : root.getChildren()) {
					if (b instanceof Image) {
						click(b);
					}
				}
				return true;
			}
			if (a instanceof Group && clickImageBeside((Group) a, text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void playerInfoShowsOwnDetails() throws Exception {
		onGL(() -> {
			new AboutMeDialog().sendGetInfoReq(Tracker.getInstance().self.id + "");
			return null;
		});
		waitFor(() -> InfoTable.instance != null && InfoTable.instance.getStage() != null && shows(InfoTable.instance, "test"));
		assertEquals(Tracker.getInstance().self.id, GetPlayerInfoResponse.instance.id);
	}

	/** The server's ads line and the player's own name show once home is up. */
	@Test
	public void adsLineAndOwnNameShow() throws Exception {
		waitFor(() -> screen().adsTxt.getText().toString().contains("10% Xu") && shows(screen().avatarHolder, "Test"));
	}

	/** The logout button asks first, then logs out to the login screen. */
	@Test
	public void logoutReturnsToLogin() throws Exception {
		onGL(() -> {
			click(screen().avatarHolder, "btn_logout");
			click(find(screen().exitDialog, "OK"));
			return null;
		});
		waitFor(() -> current() instanceof LoginController && Tracker.getInstance().self.id == 0);
		onGL(() -> {
			((LoginController) current()).logins("test", "123456");
			return null;
		});
		waitFor(() -> current() instanceof UserHomeController);
	}

	@Test
	public void acceptedRequestJoinsTheFriends() throws Exception {
		onGL(() -> {
			screen().showFriendListTable();
			return null;
		});
		waitFor(() -> shows(screen().friendTab, "thanhvien"));
		onGL(() -> {
			click(screen().friendTab.getTabBtnArray().get(1));
			return null;
		});
		waitFor(() -> shows(screen().friendTab, "ĐỒNG Ý"));
		onGL(() -> {
			click(find(screen().friendTab, "ĐỒNG Ý"));
			click(screen().friendTab.getTabBtnArray().get(0));
			return null;
		});
		waitFor(() -> shows(screen().friendTab, "thanhvien") && shows(screen().friendTab, "nguoila"));
	}

	/**
	 * A second client invites this one to a table it does not sit at; accepting from home once
	 * dropped the server's refusal.
	 */
	@Test
	public void invitationFromAnotherClientIsAnswered() throws Exception {
		try (Socket other = new Socket("127.0.0.1", SocketController.getInstance().serverAdress.getPort())) {
			DataOutputStream out = new DataOutputStream(other.getOutputStream());
			String e = Constant.SEPERATOR_ELEMENT, n4 = Constant.SEPERATOR_N4;
			for (String m : new String[] { "1000" + n4 + "thanhvien" + e + MD5.toMD5("123456"), "110701" + n4 + "15" + e + "0",
					"1101" + n4 + "7" + e + Tracker.getInstance().self.id }) {
				byte[] b = m.getBytes(StandardCharsets.UTF_8);
				out.writeInt(b.length);
				out.write(b);
			}
			UserHomeController home = (UserHomeController) current();
			waitFor(() -> home.YNDialog != null && home.YNDialog.getStage() != null && shows(home.YNDialog, "thanhvien mời bạn chơi game"));
			onGL(() -> {
				click(find(home.YNDialog, "Đồng ý"));
				return null;
			});
			waitFor(() -> home.YNDialog.getStage() == null && shows(screen().stage.getRoot(), "Lời mời không còn hiệu lực"));
		}
	}

}
