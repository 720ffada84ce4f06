package com.jalrerio.play.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.controller.BaseGameController;
import com.jalrerio.play.base.screen.BaseGameScreen;
import com.jalrerio.play.base.transition.ScreenTransitionFade;
import com.jalrerio.play.manager.ScreenManager;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.request.userhome.EnterZoneRequest;
import com.jalrerio.play.screen.demla.DemLaController;
import com.jalrerio.play.screen.demla.DemLaScreen;
import com.jalrerio.play.screen.newPoker.PokerController;
import com.jalrerio.play.screen.newPoker.PokerScreen;
import com.jalrerio.play.screen.tablelist.TableListController;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.stub.StandInClient;

/**
 * One Tiến Lên hand and one Poker hand, each played from a new table to the game end through the
 * real table controllers, against the stand-in player of the game server stand-in.
 */
public class GameHandTest extends LobbyTestBase {

	private static BaseGameController<?> game() {
		return (BaseGameController<?>) current();
	}

	/**
	 * Enters the zone, then its table with a stake of 100, as the table list's play button does:
	 * with no table yet, the controller creates one, and the stand-in player sits down at it.
	 */
	private static void createTable(final int zone, final Class<?> controller) throws Exception {
		onGL(() -> {
			Tracker.getInstance().zone = AssetHelper.getInstance().getZone(zone);
			Tracker.getInstance().zone.resetTable();
			SocketController.getInstance().send(new EnterZoneRequest(zone));
			ScreenManager.getInstance().show(controller, ScreenTransitionFade.init(0.01f), 100L);
			return null;
		});
		waitFor(() -> controller.isInstance(current()) && game().playerList.size == 2);
	}

	/**
	 * Plays until the hand is over: move is run on the render thread every 0.7 s. Then self's money
	 * must be what the stand-in settled, and leaving the table goes back to the table list.
	 */
	private static void playToEnd(Runnable move) throws Exception {
		long end = System.currentTimeMillis() + 120000;
		boolean played = false;
		while (System.currentTimeMillis() < end) {
			boolean playing = onGL(() -> game().state == BaseGameController.State.PLAY);
			if (played && !playing) {
				StandInClient self = server.clients.get(server.clients.size() - 1);
				assertEquals(self.money, (long) onGL(() -> Tracker.getInstance().self.money));
				onGL(() -> {
					game().backBtnPressed();
					game().btnPressedDialog(((BaseGameScreen<?>) current().getScreen()).exitGameDialog2, "ok");
					return null;
				});
				waitFor(() -> current() instanceof TableListController);
				return;
			}
			played |= playing;
			onGL(() -> {
				move.run();
				return null;
			});
			Thread.sleep(700);
		}
		assertTrue("the hand did not end", false);
	}

	@Test
	public void tienLenHandEndsWithTheStandInMoney() throws Exception {
		createTable(5, DemLaController.class);
		final DemLaScreen screen = (DemLaScreen) current().getScreen();
		// Once the stand-in player is ready, the master's start button starts the hand.
		waitFor(() -> screen.startGameSprite.isVisible() && game().checkValidStartGame(game().playerList));
		onGL(() -> {
			click(screen.startGameSprite, "btnImg");
			return null;
		});
		// Two cards of different ranks are no set: the stand-in refuses them, and the hand and the
		// turn stay as they were.
		waitFor(() -> screen.turnBtn.isVisible());
		onGL(() -> {
			click(screen.handLayer.getChildren().first());
			click(screen.handLayer.getChildren().peek());
			click(screen.turnBtn);
			return null;
		});
		Thread.sleep(1500);
		assertTrue(onGL(() -> screen.turnBtn.isVisible() && screen.handLayer.getChildren().size == 13
				&& screen.selectedCardList.size == 0));
		// Lead the first card of the hand; pass on anything else.
		playToEnd(() -> {
			if (screen.turnBtn.isVisible()) {
				if (screen.resultLayer.findActor("turned") == null) {
					click(screen.handLayer.getChildren().first());
					click(screen.turnBtn);
				} else {
					click(screen.skipBtn);
				}
			}
		});
	}

	@Test
	public void pokerHandEndsWithTheStandInMoney() throws Exception {
		createTable(15, PokerController.class);
		final PokerScreen screen = (PokerScreen) current().getScreen();
		// The hand starts by itself; self calls or checks every bet.
		playToEnd(() -> {
			if (screen.actionGroup.isVisible()) {
				click(screen.actionGroup.getChildren().get(1));
			}
		});
	}
}
