/*
 * Runs on the app started by LobbyTestBase, entering the Poker table list once for the class
 * before any test. The first test shows HookController, a PokerController subclass that records
 * each lifecycle hook its screen forwards, and checks the hook order across show, switch and
 * unload. The second builds a PokerController by hand on the render thread and checks seating and
 * the ready rules with no server traffic.
 */
package com.jalrerio.play.base.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.screen.BaseScreen;
import com.jalrerio.play.manager.ScreenManager;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.LobbyTestBase;
import com.jalrerio.play.screen.newPoker.PokerController;
import com.jalrerio.play.util.Constant;

/**
 * Drives the logged-in program's screens through ScreenManager.
 */
public class ScreenLifecycleTest extends LobbyTestBase {

	/** The Poker table controller, recording which lifecycle hooks its screen passed on. */
	public static class HookController extends PokerController {
		/**
		 * Static and never cleared, so the expected strings assume HookController is shown only
		 * once per run; reads go through onGL because the hooks run on the render thread.
		 */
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
	public static void enterPoker() throws Exception {
		openTableList(Constant.ZONE_ID_POKER);
	}

	@Test
	public void screenPassesLifecycleToController() throws Exception {
		// showScreen and getScreen run in one render-thread task, so the screen read is the one
		// just shown.
		final BaseScreen<?> screen = onGL(() -> {
			ScreenManager.getInstance().showScreen(HookController.class, null);
			return (BaseScreen<?>) ScreenManager.getInstance().getCurrentController().getScreen();
		});
		// The sleep lets the screen change run over a few frames; showing must send pause and
		// resume right after show.
		Thread.sleep(300);
		assertEquals("[show, pause, resume]", onGL(() -> HookController.calls.toString()));
		// The shown screen must have made its own multiplexer the active input processor.
		assertSame(screen.getInputMultiplexer(), onGL(() -> Gdx.input.getInputProcessor()));

		// Switching to PokerController and then unloading HookController must add exactly pause,
		// hide and dispose, in that order.
		gl(() -> ScreenManager.getInstance().showScreen(PokerController.class, null));
		Thread.sleep(300);
		gl(() -> ScreenManager.getInstance().unloadScreen(HookController.class));
		assertEquals("[show, pause, resume, pause, hide, dispose]", onGL(() -> HookController.calls.toString()));
	}

	@Test
	public void selfSitsAtBottomAndStartNeedsEveryoneReady() throws Exception {
		gl(() -> {
			PokerController game = new PokerController();
			Player self = new Player(), master = new Player();
			// The id is written to both the player and Tracker's self, since arrangePlayer is
			// expected to recognise self by that shared id.
			self.id = Tracker.getInstance().self.id = 7;
			master.id = 3;
			master.isMaster = true;
			Array<Player> players = new Array<Player>(new Player[] {master, self});
			game.playerList = players;
			// playerList lists the master first, yet self (id 7) must come out first in holderList
			// and at BOTTOM, with the master (id 3) next.
			game.arrangePlayer();
			assertEquals(7, game.holderList.first().id);
			assertEquals(Player.Location.BOTTOM, game.holderList.first().location);
			assertEquals(3, game.holderList.get(1).id);
			// While self is not READY it must be asked to ready, and a start is refused.
			assertTrue(game.checkNeedReady());
			assertFalse(game.checkValidStartGame(players));
			self.state = Player.State.READY;
			// Once self is READY the start is valid although the master's state was never set, so
			// the master's own readiness is not required.
			assertTrue(game.checkValidStartGame(players));
			assertFalse(game.checkNeedReady());
		});
	}
}
