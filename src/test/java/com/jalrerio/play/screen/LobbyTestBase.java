/*
 * Boots GameMain in a hidden LWJGL3 window on its own thread, points its socket at a local
 * GameServerStandIn and logs in once per test class, then stops both afterwards. Tests on the
 * JUnit thread never touch actors directly: onGL posts work to the render thread and blocks for
 * the result, gl wraps a void step, and waitFor polls a condition the same way. click and tap
 * press actors, find and shows search label text, and readFirst and openTableList build common
 * navigation from these. The server, the app thread and Gdx.app are set in startApp and cleared in
 * stopApp, so each subclass gets its own app.
 */
package com.jalrerio.play.screen;

import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.base.controller.IController;
import com.jalrerio.play.base.screen.BaseScreen;
import com.jalrerio.play.base.transition.ScreenTransitionFade;
import com.jalrerio.play.desktop.DesktopDeviceInfo;
import com.jalrerio.play.desktop.DesktopExtendAction;
import com.jalrerio.play.desktop.DesktopIAPAction;
import com.jalrerio.play.manager.ScreenManager;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.response.userhome.EventDetailResponse;
import com.jalrerio.play.response.userhome.MailDetailResponse;
import com.jalrerio.play.screen.login.LoginController;
import com.jalrerio.play.screen.tablelist.TableListController;
import com.jalrerio.play.screen.userhome.UserHomeController;
import com.jalrerio.play.screen.userhome.element.GameItemSprite;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.stub.GameServerStandIn;

/**
 * Starts the whole program in a hidden window against the game server stand-in and logs in as
 * "test", so each test begins on the home screen.
 */
public abstract class LobbyTestBase {
	/**
	 * Subclasses read its clients list to see the server's side of a game.
	 */
	protected static GameServerStandIn server;
	/**
	 * Runs the LWJGL3 loop and is joined on shutdown.
	 */
	private static Thread appThread;

	@BeforeClass
	public static void startApp() throws Exception {
		// Without a display the window cannot open, so every test of the class is skipped instead
		// of failed.
		assumeTrue(System.getenv("DISPLAY") != null);
		server = new GameServerStandIn(0);
		// start() gives the port the client is later pointed at.
		final int port = server.start();
		// nothing listens there, so the bundled config is used
		System.setProperty("play.config.url", "http://127.0.0.1:9/xml_control.xml");
		// Lwjgl3Application runs its loop inside the constructor until exit, so it gets its own
		// thread and the JUnit thread stays free to poll.
		appThread = new Thread(() -> {
			Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
			// Hidden, silent and 800 by 480, so no window shows and no audio device is needed.
			cfg.setInitialVisible(false);
			cfg.disableAudio(true);
			cfg.setWindowedMode(800, 480);
			GameMain game = new GameMain(new DesktopExtendAction());
			game.setDeviceInfo(new DesktopDeviceInfo());
			game.setIiapAction(new DesktopIAPAction());
			new Lwjgl3Application(game, cfg);
		});
		appThread.start();
		// Either screen shows that startup has finished; which one appears is not relied on.
		waitFor(() -> current() instanceof LoginController || current() instanceof UserHomeController);
		gl(() -> {
			// Any existing link is closed before the address is swapped, then open() connects to
			// the local server.
			SocketController.getInstance().forceClose();
			SocketController.getInstance().serverAdress = new InetSocketAddress("127.0.0.1", port);
			SocketController.getInstance().open();
		});
		waitFor(() -> SocketController.getInstance().isConnected());
		gl(() -> {
			// Shown and logged in within one task, so current() is already the LoginController
			// when logins runs.
			ScreenManager.getInstance().showScreen(LoginController.class, ScreenTransitionFade.init(0.01f));
			((LoginController) current()).logins("test", "123456");
		});
		waitFor(() -> current() instanceof UserHomeController);
	}

	@AfterClass
	public static void stopApp() throws Exception {
		if (appThread != null) {
			// exit is posted so it runs on the render thread; the join waits at most 10 s for the
			// loop to end.
			Gdx.app.postRunnable(() -> Gdx.app.exit());
			appThread.join(10000);
			// the next class's app is waited for through Gdx.app
			Gdx.app = null;
			server.stop();
		}
	}

	protected static IController current() {
		return ScreenManager.getInstance().getCurrentController();
	}

	/** Runs on the render thread and returns its result. */
	protected static <T> T onGL(Callable<T> task) throws Exception {
		// The render thread runs the FutureTask; get blocks the caller for up to 30 s, and an
		// exception thrown in the task comes back wrapped in ExecutionException, failing the test.
		FutureTask<T> f = new FutureTask<T>(task);
		Gdx.app.postRunnable(f);
		return f.get(30, TimeUnit.SECONDS);
	}

	protected interface Step {
		void run() throws Exception;
	}

	/** Runs the step on the render thread and waits for it. */
	protected static void gl(Step step) throws Exception {
		// Adapts a void step to a Callable so checked exceptions pass through onGL.
		onGL(() -> {
			step.run();
			return null;
		});
	}

	/** Polls the condition on the render thread for up to 20 seconds. */
	protected static void waitFor(Callable<Boolean> cond) throws Exception {
		// Each check is a full render-thread round trip, followed by a 100 ms pause.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			// Gdx.app is null between classes until the next app sets it, and the check skips
			// posting until then.
			if (Gdx.app != null && onGL(cond)) {
				return;
			}
			Thread.sleep(100);
		}
		// Fails with a fixed message; the condition itself is not reported.
		assertTrue("condition not met in time", false);
	}

	/** Clicks the actor held in the named field of owner, as a tap would. */
	protected static void click(Object owner, String field) throws Exception {
		// Searches the runtime class first, then each superclass in turn, so a field declared in a
		// base class is found and the most derived declaration wins.
		Class<?> c = owner.getClass();
		while (true) {
			try {
				Field f = c.getDeclaredField(field);
				f.setAccessible(true);
				click((Actor) f.get(owner));
				return;
			} catch (NoSuchFieldException e) {
				c = c.getSuperclass();
			}
		}
	}

	protected static void click(Actor actor) {
		// Calls clicked on each ClickListener of the actor directly, at local point (1, 1): no
		// touch down, hit test, visibility or stage check takes place, and listeners of parent
		// actors are not reached.
		for (EventListener l : actor.getListeners()) {
			if (l instanceof ClickListener) {
				InputEvent event = new InputEvent();
				// The listener actor and target are both the actor, as a direct tap on it would
				// give.
				event.setListenerActor(actor);
				event.setTarget(actor);
				((ClickListener) l).clicked(event, 1, 1);
			}
		}
	}

	protected static void goHome() throws Exception {
		gl(() -> {
			// Switches only when needed, so calling it at home costs just the wait.
			if (!(current() instanceof UserHomeController)) {
				ScreenManager.getInstance().showScreen(UserHomeController.class, ScreenTransitionFade.init(0.01f));
			}
		});
		waitFor(() -> current() instanceof UserHomeController);
	}

	/** Taps the actor's middle through its stage, as a finger would. */
	protected static void tap(Actor actor) {
		// Takes the actor's middle in screen coordinates through its stage, so the stage's own hit
		// test decides which actor gets the touch.
		Vector2 p = actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		// Pointer 0 and button 0, the left button, down then up at once, which a ClickListener on
		// the hit actor counts as a click.
		actor.getStage().touchDown((int) p.x, (int) p.y, 0, 0);
		actor.getStage().touchUp((int) p.x, (int) p.y, 0, 0);
	}

	/** Opens the mail or event dialog with the named button of owner, then its first entry's detail. */
	protected static void readFirst(Object owner, String button, Callable<Group> dialog, String row, String detail) throws Exception {
		// Both static maps are emptied first, so they hold only what this call brings in.
		EventDetailResponse.eventMap.clear();
		MailDetailResponse.mailMap.clear();
		gl(() -> click(owner, button));
		// dialog is called anew on each poll, so it may return an instance created only after the
		// button press.
		waitFor(() -> dialog.call().getStage() != null && shows(dialog.call(), row));
		// eventObjects is read from the dialog's own class only, since field() does not search
		// superclasses, and its first element is clicked as the entry.
		gl(() -> click((Actor) ((java.util.List<?>) field(dialog.call(), "eventObjects")).get(0)));
		waitFor(() -> shows(dialog.call(), detail));
	}

	/** Taps the zone's tile on the home screen and waits for its table list. */
	protected static void openTableList(int zoneId) throws Exception {
		gl(() -> {
			// Searches commonLayer's scroll panes for a GameItemSprite whose data id is the zone;
			// every match is clicked, and with no match the wait below fails after 20 s.
			for (Actor a : ((BaseScreen<?>) current().getScreen()).commonLayer.getChildren()) {
				if (a instanceof ScrollPane) {
					for (Actor s : ((Group) ((ScrollPane) a).getActor()).getChildren()) {
						if (s instanceof GameItemSprite && ((GameItemSprite) s).getData().id == zoneId) {
							click(s);
						}
					}
				}
			}
		});
		// Both the screen and Tracker's zone must have changed.
		waitFor(() -> current() instanceof TableListController && Tracker.getInstance().zone.id == zoneId);
	}

	/** True when a Label or TextButton under root shows the text. */
	protected static boolean shows(Group root, String text) {
		return find(root, text) != null;
	}

	/** The first Label or TextButton under root showing the text, or null. */
	protected static Actor find(Group root, String text) {
		// Depth-first, and each actor is tested before its children, so a TextButton matches as a
		// whole before its inner label is reached; contains makes it a substring match.
		for (Actor a : root.getChildren()) {
			if (a instanceof Label && ((Label) a).getText().toString().contains(text)
					|| a instanceof TextButton && ((TextButton) a).getText().toString().contains(text)) {
				return a;
			}
			Actor found = a instanceof Group ? find((Group) a, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	protected static Object field(Object owner, String name) throws Exception {
		// Only the runtime class's own fields are searched, unlike click(owner, field).
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}
}
