/*
 * Checks the home screen's buttons and server-driven content after goHome, each started from the
 * avatar holder or a screen method, and waits for text that shows the server answered. The last
 * test opens a second raw socket to the same game server. It writes length-prefixed messages on
 * that socket so the server sends this client an invitation.
 */
package com.jalrerio.play.screen.userhome;

import java.io.DataOutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;

import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.LobbyTestBase;
import com.jalrerio.play.screen.login.LoginController;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.MD5;
import com.jalrerio.play.screen.leaderboard.RankDialog;
import com.jalrerio.play.screen.userhome.element.EventDialog;
import com.jalrerio.play.screen.userhome.element.MailDialog;

/**
 * The home screen's features, each started by tapping its button.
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
	public void mailAndEventDetails() throws Exception {
		readFirst(screen().avatarHolder, "btn_mail", () -> MailDialog.INSTANCE, "Chào mừng test", "Chúc bạn chơi game vui vẻ");
		readFirst(screen().avatarHolder, "btn_event", () -> EventDialog.INSTANCE, "Nhập mã quà tặng", "được tặng 10.000 Xu");
	}

	@Test
	public void guideListsEveryZone() throws Exception {
		gl(() -> click(screen().avatarHolder, "btn_guide"));
		// Both POKER and TIẾN LÊN must show, so the guide lists more than one zone.
		waitFor(() -> GuideDialog.INSTANCE.getStage() != null && shows(GuideDialog.INSTANCE, "POKER") && shows(GuideDialog.INSTANCE, "TIẾN LÊN"));
	}

	@Test
	public void leaderboardShowsTheRichest() throws Exception {
		gl(() -> click(screen().avatarHolder, "btn_rank"));
		waitFor(() -> RankDialog.INSTANCE != null && RankDialog.INSTANCE.getStage() != null && shows(RankDialog.INSTANCE, "thanhvien"));
	}

	/** The server's ads line and the player's own name show once home is up; Poker's tile opens its tables. */
	@Test
	public void adsAndOwnNameShowAndPokerOpensItsTableList() throws Exception {
		waitFor(() -> screen().adsTxt.getText().toString().contains("10% Xu") && shows(screen().avatarHolder, "Test"));
		openTableList(Constant.ZONE_ID_POKER);
	}

	/** The logout button asks first, then logs out to the login screen. */
	@Test
	public void logoutReturnsToLogin() throws Exception {
		gl(() -> {
			click(screen().avatarHolder, "btn_logout");
			// The confirm dialog is clicked in the same gl block as the logout button, so it must
			// exist right after that click.
			click(find(screen().exitDialog, "OK"));
		});
		// A self id of 0 marks the logged-out state.
		waitFor(() -> current() instanceof LoginController && Tracker.getInstance().self.id == 0);
		// Logs back in with the test account, so the session is signed in again when the test
		// ends.
		gl(() -> ((LoginController) current()).logins("test", "123456"));
		waitFor(() -> current() instanceof UserHomeController);
	}

	@Test
	public void acceptedRequestJoinsTheFriends() throws Exception {
		gl(() -> screen().showFriendListTable());
		waitFor(() -> shows(screen().friendTab, "thanhvien"));
		gl(() -> click(screen().friendTab.getTabBtnArray().get(1)));
		// Tab 1 holds the requests; its accept label appears once the list has loaded.
		waitFor(() -> shows(screen().friendTab, "ĐỒNG Ý"));
		gl(() -> {
			click(find(screen().friendTab, "ĐỒNG Ý"));
			// Switching back to tab 0 shows the friends again, which must now include nguoila
			// beside thanhvien.
			click(screen().friendTab.getTabBtnArray().get(0));
		});
		waitFor(() -> shows(screen().friendTab, "thanhvien") && shows(screen().friendTab, "nguoila"));
	}

	/**
	 * A second client invites this one to a table it does not sit at; accepting from home once
	 * dropped the server's refusal.
	 */
	@Test
	public void invitationFromAnotherClientIsAnswered() throws Exception {
		// The second socket uses the same port as this client, so both sessions share one server;
		// try-with-resources closes it after the checks.
		try (Socket other = new Socket("127.0.0.1", SocketController.getInstance().serverAdress.getPort())) {
			DataOutputStream out = new DataOutputStream(other.getOutputStream());
			// Each message is a code, the N4 separator, then fields joined by the element
			// separator.
			String e = Constant.SEPERATOR_ELEMENT, n4 = Constant.SEPERATOR_N4;
			// Three messages are sent in order: the first carries thanhvien and the MD5 of the
			// password, the last carries self's id as its second field.
			for (String m : new String[] { "1000" + n4 + "thanhvien" + e + MD5.toMD5("123456"), "110701" + n4 + "15" + e + "0",
					"1101" + n4 + "7" + e + Tracker.getInstance().self.id }) {
				byte[] b = m.getBytes(StandardCharsets.UTF_8);
				// Each frame is the UTF-8 byte count as a four-byte big-endian int followed by
				// those bytes, so non-ASCII text is counted in bytes, not chars.
				out.writeInt(b.length);
				out.write(b);
			}
			UserHomeController home = (UserHomeController) current();
			waitFor(() -> home.YNDialog != null && home.YNDialog.getStage() != null && shows(home.YNDialog, "thanhvien mời bạn chơi game"));
			gl(() -> click(find(home.YNDialog, "Đồng ý")));
			// Accepting closes the dialog, and the server's refusal must still show on the home
			// stage.
			waitFor(() -> home.YNDialog.getStage() == null && shows(screen().stage.getRoot(), "Lời mời không còn hiệu lực"));
		}
	}

}
