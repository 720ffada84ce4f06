/*
 * Drives the login screen's forms through its own buttons and checks where each path lands: on the
 * login screen with a message, or on the home screen with Tracker's self filled in. toLogin runs
 * before every test, and tests also call it mid-way to start a second login from a fresh form. The
 * base class's GameServerStandIn named server is read through its clients list, and in one test it
 * is stopped and started again on the same port.
 */
package com.jalrerio.play.screen.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.Socket;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.base.screen.BaseScreen;
import com.jalrerio.play.base.transition.ScreenTransitionFade;
import com.jalrerio.play.manager.PreferenceManager;
import com.jalrerio.play.manager.ScreenManager;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.LobbyTestBase;
import com.jalrerio.play.screen.userhome.UserHomeController;
import com.jalrerio.play.screen.userhome.UserHomeScreen;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.stub.GameServerStandIn;
import com.jalrerio.play.stub.StandInClient;

/**
 * The ways in (name and password, register, quick login, social sign-in) and a lost link, each
 * started from the login screen's own buttons where the desktop has them.
 */
public class LoginTest extends LobbyTestBase {

	/**
	 * LoginAndRegisterTB.INSTANCE is read again on every call, so it follows whichever form the
	 * latest login screen built.
	 */
	private static LoginAndRegisterTB tb() {
		return LoginAndRegisterTB.INSTANCE;
	}

	@Before
	public void toLogin() throws Exception {
		// A very short fade lets the switch to the login screen finish quickly before the wait.
		gl(() -> ScreenManager.getInstance().showScreen(LoginController.class, ScreenTransitionFade.init(0.01f)));
		waitFor(() -> current() instanceof LoginController);
		gl(() -> {
			// the shared preferences keep no name or password
			tb().remLogin.setChecked(false);
		});
	}

	private static boolean toast(String text) {
		// Searches the whole stage root of the current screen, so it finds a message whichever
		// dialog shows it. The cast assumes the screen is a BaseScreen.
		return shows(((BaseScreen<?>) current().getScreen()).stage.getRoot(), text);
	}

	private static boolean signedInAs(String prefix) {
		// Matching on a prefix lets social sign-ins be checked by fb_ or gp_, and generated names
		// by their whole value.
		return current() instanceof UserHomeController && Tracker.getInstance().self.name.startsWith(prefix);
	}

	/** The stand-in's link logged in as id, or null. */
	private static StandInClient online(long id) {
		// A linear scan; if several links carry the same id, the first one found is returned.
		for (StandInClient c : server.clients) {
			if (c.userId == id) {
				return c;
			}
		}
		return null;
	}

	@Test
	public void emptyFieldsAndWrongPasswordShowTheirMessage() throws Exception {
		gl(() -> {
			tb().setLoginText("", "");
			click(tb().loginBT);
		});
		waitFor(() -> toast("Bạn chưa nhập tên đăng nhập và mật khẩu"));
		gl(() -> {
			tb().setLoginText("test", "sai999");
			click(tb().loginBT);
		});
		waitFor(() -> toast("Sai tên tài khoản hoặc mật khẩu") && current() instanceof LoginController);
	}

	@Test
	public void registerThenLogInWithTheNewAccount() throws Exception {
		// The nanoTime modulo keeps the suffix below a million, so each run registers a new name;
		// for example, a nanoTime ending in 0123456 gives moi123456.
		final String name = "moi" + System.nanoTime() % 1000000;
		gl(() -> {
			click(tb().choiceBT);
			tb().registryName.setText(name);
			tb().registryPW.setText("abc123");
			tb().registryRePW.setText("abc123");
			click(tb().registryBT);
		});
		// Requiring the login name field to hold the new name shows that a successful registration
		// fills in the login form.
		waitFor(() -> toast("Đăng ký thành công!") && tb().loginName.getText().equals(name));
		// the password is in the field, not in the preferences
		assertFalse("abc123".equals(PreferenceManager.getInstance().get("pass", String.class)));
		gl(() -> click(tb().loginBT));
		waitFor(() -> signedInAs(name));
	}

	/** Taps the quick login button and waits for the home screen. */
	private static void quickLogin() throws Exception {
		// Index 1 of the login method table is taken as the quick login button; index 0 is the
		// social button clicked in facebookAndGoogleSignIn.
		gl(() -> click(tb().loginMethodTB.getChildren().get(1)));
		// isFastLogin tells this apart from an ordinary login, which would also reach the home
		// screen.
		waitFor(() -> current() instanceof UserHomeController && Tracker.getInstance().self.isFastLogin);
	}

	private static UserHomeScreen home() {
		return (UserHomeScreen) current().getScreen();
	}

	/** The quick login's guest has no phone yet: the home asks for a phone and a name, once. */
	@Test
	public void quickLoginAsksForThePhoneAndNameOnce() throws Exception {
		quickLogin();
		waitFor(() -> home().phoneDialog != null && home().phoneDialog.getStage() != null);
		// The dialog is first sent with empty fields, which must bring the phone prompt message.
		gl(() -> click(home().phoneDialog.contentTB.getChildren().peek()));
		waitFor(() -> toast("Xin bạn vui lòng nhập số điện thoại"));
		final String name = "ban" + System.nanoTime() % 1000000;
		gl(() -> {
			home().phoneTF.setText("0987654321");
			home().nameTF.setText(name);
			click(home().phoneDialog.contentTB.getChildren().peek());
		});
		waitFor(() -> home().phoneDialog.getStage() == null && toast("Cập nhật số điện thoại thành công"));
		assertTrue(onGL(() -> signedInAs(name)));
		toLogin();
		quickLogin();
		// Runs outside gl, right after the wait. The second quick login must come back as the same
		// named guest with isShowPhoneDialog cleared.
		assertTrue(signedInAs(name) && !Tracker.getInstance().self.isShowPhoneDialog);
	}

	@Test
	public void quickLoginKeepsItsSessionOverADroppedLink() throws Exception {
		quickLogin();
		long id = Tracker.getInstance().self.id;
		// Closing the private socket of this server-side link drops the connection from the
		// server's end.
		StandInClient link = online(id);
		((Socket) field(link, "socket")).close();
		// the client connects again by itself and the stand-in takes its session back
		waitFor(() -> online(id) != null && online(id) != link && current() instanceof UserHomeController);
	}

	@Test
	public void facebookAndGoogleSignIn() throws Exception {
		gl(() -> click(tb().loginMethodTB.getChildren().get(0)));
		waitFor(() -> toast("không hỗ trợ chức năng này"));
		// what the phone's sign-in buttons call
		gl(() -> GameMain.extendAction.facebookLogin("fblogin"));
		waitFor(() -> signedInAs("fb_"));
		toLogin();
		gl(() -> GameMain.extendAction.googleLogin());
		waitFor(() -> signedInAs("gp_"));
	}

	@Test
	public void lostServerShowsItsDialogAndRetryReconnects() throws Exception {
		gl(() -> ((LoginController) current()).logins("test", "123456"));
		waitFor(() -> signedInAs("test"));
		long id = Tracker.getInstance().self.id;
		// The port is saved before the stop so the new server listens where the client will
		// connect again.
		int port = SocketController.getInstance().serverAdress.getPort();
		server.stop();
		// The dialog must be attached to a stage, not just created, before the new server starts.
		waitFor(() -> current().getScreen() instanceof BaseScreen
				&& ((BaseScreen<?>) current().getScreen()).serverNotBoundDialog != null
				&& ((BaseScreen<?>) current().getScreen()).serverNotBoundDialog.getStage() != null);
		server = new GameServerStandIn(port);
		server.start();
		gl(() -> {
			Actor retry = find(((BaseScreen<?>) current().getScreen()).serverNotBoundDialog, "Thử lại");
			click(retry);
		});
		// A server-side link carrying the old id shows the client logged in again by itself after
		// the retry.
		waitFor(() -> online(id) != null && current() instanceof UserHomeController);
	}
}
