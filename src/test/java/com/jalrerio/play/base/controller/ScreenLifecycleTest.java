package com.jalrerio.play.base.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.screen.BaseScreen;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.manager.ResolutionHelper;
import com.jalrerio.play.manager.ScreenManager;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.newPoker.PokerController;

/**
 * Runs GameMain in a hidden window, with the bundled config and all assets loaded but without the
 * splash flow, and drives screens through ScreenManager.
 */
public class ScreenLifecycleTest {
	private static Thread appThread;

	/** The Poker table controller, recording which lifecycle hooks its screen passed on. */
	public static class HookController extends PokerController {
		static final List<String> calls = new ArrayList<String>();

		@Override
		public void show() {
			calls.add("show");
			super.show();
		}

		@Override
		public void onPause() {
			calls.add("pause");
			super.onPause();
		}

		@Override
		public void onResume() {
			calls.add("resume");
			super.onResume();
		}

		@Override
		public void hide() {
			calls.add("hide");
			super.hide();
		}

		@Override
		public void onDispose() {
			calls.add("dispose");
			super.onDispose();
		}
	}

	@BeforeClass
	public static void startApp() throws Exception {
		assumeTrue(System.getenv("DISPLAY") != null);
		appThread = new Thread(() -> {
			Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
			cfg.setInitialVisible(false);
			cfg.disableAudio(true);
			cfg.setWindowedMode(800, 480);
			new Lwjgl3Application(new GameMain(null) {
				@Override
				public void resize(int width, int height) {
					ResolutionHelper.resize(width, height);
				}
			}, cfg);
		});
		appThread.start();
		while (Gdx.app == null || GameMain.getInstance() == null) {
			Thread.sleep(50);
		}
		onGL(() -> {
			ConfigManager.getInstance().loadLocalCompleted(null);
			AssetHelper.getInstance().load();
			Tracker.getInstance().zone = AssetHelper.getInstance().getZone(15);
			return null;
		});
		while (!onGL(() -> AssetHelper.getInstance().update() && AssetHelper.getInstance().isUIAssetLoaded())) {
			Thread.sleep(20);
		}
	}

	@AfterClass
	public static void stopApp() throws Exception {
		if (appThread != null) {
			Gdx.app.postRunnable(() -> Gdx.app.exit());
			appThread.join(10000);
		}
	}

	private static <T> T onGL(Callable<T> task) throws Exception {
		FutureTask<T> f = new FutureTask<T>(task);
		Gdx.app.postRunnable(f);
		return f.get(30, TimeUnit.SECONDS);
	}

	@Test
	public void screenPassesLifecycleToController() throws Exception {
		final BaseScreen<?> screen = onGL(() -> {
			ScreenManager.getInstance().showScreen(HookController.class, null);
			return (BaseScreen<?>) ScreenManager.getInstance().getCurrentController().getScreen();
		});
		Thread.sleep(300);
		assertEquals("[show, pause, resume]", onGL(() -> HookController.calls.toString()));
		assertSame(screen.getInputMultiplexer(), onGL(() -> Gdx.input.getInputProcessor()));

		onGL(() -> {
			ScreenManager.getInstance().showScreen(PokerController.class, null);
			return null;
		});
		Thread.sleep(300);
		onGL(() -> {
			ScreenManager.getInstance().unloadScreen(HookController.class);
			return null;
		});
		assertEquals("[show, pause, resume, pause, hide, dispose]", onGL(() -> HookController.calls.toString()));
	}

	@Test
	public void selfSitsAtBottomAndStartNeedsEveryoneReady() throws Exception {
		onGL(() -> {
			PokerController game = new PokerController();
			Player self = new Player(), master = new Player();
			self.id = Tracker.getInstance().self.id = 7;
			master.id = 3;
			master.isMaster = true;
			Array<Player> players = new Array<Player>(new Player[] {master, self});
			game.playerList = players;
			game.arrangePlayer();
			assertEquals(7, game.holderList.first().id);
			assertEquals(Player.Location.BOTTOM, game.holderList.first().location);
			assertEquals(3, game.holderList.get(1).id);
			assertTrue(game.checkNeedReady());
			assertFalse(game.checkValidStartGame(players));
			self.state = Player.State.READY;
			assertTrue(game.checkValidStartGame(players));
			assertFalse(game.checkNeedReady());
			return null;
		});
	}
}
