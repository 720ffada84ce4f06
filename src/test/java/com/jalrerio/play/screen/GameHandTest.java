/*
 * Plays whole hands through the app started by LobbyTestBase against GameServerStandIn, which
 * seats one player of its own at each new table. createTable enters a zone and shows its table
 * controller, waiting until both seats are filled; playToEnd then runs a move on the render thread
 * at intervals until a PLAY state has been seen and has ended, and compares self's money with the
 * server's record. exit and leave work through the table's back-button dialog. All actor reads and
 * clicks go through gl or onGL, while the test thread only sleeps and polls.
 */
package com.jalrerio.play.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.Socket;
import java.util.concurrent.Callable;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Group;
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
import com.jalrerio.play.screen.tablelist.element.AboutMeDialog;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.stub.StandInClient;
import com.jalrerio.play.util.Constant;

/**
 * One Tiến Lên hand and one Poker hand, each played from a new table to the game end through the
 * real table controllers, against the stand-in player of the game server stand-in.
 */
public class GameHandTest extends LobbyTestBase {

	/**
	 * Casts the current controller, so it is valid only while a table screen is shown.
	 */
	private static BaseGameController<?> game() {
		return (BaseGameController<?>) current();
	}

	/**
	 * Enters the zone, then its table with a stake of 100, as the table list's play button does:
	 * with no table yet, the controller creates one, and the stand-in player sits down at it.
	 */
	private static void createTable(final int zone, final Class<?> controller) throws Exception {
		gl(() -> {
			Tracker.getInstance().zone = AssetHelper.getInstance().getZone(zone);
			// Clearing the zone's table makes the shown controller create a new table instead of
			// joining one.
			Tracker.getInstance().zone.resetTable();
			// The zone request is sent before the controller is shown, in the same render-thread
			// task.
			SocketController.getInstance().send(new EnterZoneRequest(zone));
			// 100L is the stake, and the 0.01 s fade keeps the switch almost instant.
			ScreenManager.getInstance().show(controller, ScreenTransitionFade.init(0.01f), 100L);
		});
		// Two players means self plus the server's own player.
		waitFor(() -> controller.isInstance(current()) && game().playerList.size == 2);
	}

	/**
	 * Plays until the hand is over: move is run on the render thread every 0.7 s. Then self's money
	 * must be what the stand-in settled, and atEnd must hold.
	 */
	private static void playToEnd(Runnable move, Callable<Boolean> atEnd) throws Exception {
		// A hand may take up to two minutes, far longer than waitFor's 20 s.
		long end = System.currentTimeMillis() + 120000;
		boolean played = false;
		while (System.currentTimeMillis() < end) {
			boolean playing = onGL(() -> game().state == BaseGameController.State.PLAY);
			// played guards against a table that has not started yet: the end is taken only once
			// PLAY has been seen and then left.
			if (played && !playing) {
				// The last entry of server.clients is taken as self's link.
				StandInClient self = server.clients.get(server.clients.size() - 1);
				assertEquals(self.money, (long) onGL(() -> Tracker.getInstance().self.money));
				assertTrue(onGL(atEnd));
				return;
			}
			played |= playing;
			// move runs on every poll, even outside PLAY, so each move must check which controls
			// are visible before clicking.
			gl(() -> move.run());
			Thread.sleep(700);
		}
		// Reached only when 120 s pass without a finished hand.
		assertTrue("the hand did not end", false);
	}

	/** Presses the exit dialog's button with the tag: "ok" leaves, "center" stands up. */
	private static void exit(String tag) throws Exception {
		gl(() -> {
			// Opens the exit dialog as the back button does, then hands the tag straight to
			// btnPressedDialog instead of tapping a button.
			game().backBtnPressed();
			game().btnPressedDialog(((BaseGameScreen<?>) current().getScreen()).exitGameDialog2, tag);
		});
	}

	private static void leave() throws Exception {
		exit("ok");
		// Leaving must land on the table list.
		waitFor(() -> current() instanceof TableListController);
	}

	@Test
	public void tienLenHandEndsWithTheStandInMoney() throws Exception {
		createTable(Constant.ZONE_ID_TLMN, DemLaController.class);
		final DemLaScreen screen = (DemLaScreen) current().getScreen();
		// Once the stand-in player is ready, the master's start button starts the hand.
		waitFor(() -> screen.startGameSprite.isVisible() && game().checkValidStartGame(game().playerList));
		// btnImg is a field of the start sprite, found by click(owner, field), which also searches
		// superclasses.
		gl(() -> click(screen.startGameSprite, "btnImg"));
		// Two cards of different ranks are no set: the stand-in refuses them, and the hand and the
		// turn stay as they were.
		waitFor(() -> screen.turnBtn.isVisible());
		gl(() -> {
			// The first and last cards of the fresh 13-card hand are selected, then the play
			// button is clicked.
			click(screen.handLayer.getChildren().first());
			click(screen.handLayer.getChildren().peek());
			click(screen.turnBtn);
		});
		// Gives the refusal time to arrive before the unchanged state is checked.
		Thread.sleep(1500);
		assertTrue(onGL(() -> screen.turnBtn.isVisible() && screen.handLayer.getChildren().size == 13
				&& screen.selectedCardList.size == 0));
		// Lead the first card of the hand; pass on anything else.
		playToEnd(() -> {
			if (screen.turnBtn.isVisible()) {
				// An actor named "turned" in resultLayer marks cards already played this round;
				// with none self leads its first card, otherwise it skips.
				if (screen.resultLayer.findActor("turned") == null) {
					click(screen.handLayer.getChildren().first());
					click(screen.turnBtn);
				} else {
					click(screen.skipBtn);
				}
			}
		}, () -> true);
		// Standing up empties self's seat; self stays as a guest without a start control, then leaves.
		exit("center");
		// selfPlayerData null and one player left show self's seat was emptied while the table
		// screen stayed.
		waitFor(() -> game().selfPlayerData == null && game().playerList.size == 1 && !screen.startGameSprite.isVisible());
		leave();
	}

	/**
	 * The link drops in the middle of a Tiến Lên hand, on self's first turn: the client connects
	 * again, asks its table back, keeps its cards and turn, and its next play is accepted.
	 */
	@Test
	public void droppedLinkKeepsTheTienLenHand() throws Exception {
		createTable(Constant.ZONE_ID_TLMN, DemLaController.class);
		final DemLaScreen screen = (DemLaScreen) current().getScreen();
		final DemLaController game = (DemLaController) current();
		waitFor(() -> screen.startGameSprite.isVisible() && game.checkValidStartGame(game.playerList));
		gl(() -> click(screen.startGameSprite, "btnImg"));
		waitFor(() -> screen.turnBtn.isVisible());
		// Taken before the drop, so the wait below can tell the new link from this one.
		StandInClient link = server.clients.get(server.clients.size() - 1);
		((Socket) field(link, "socket")).close();
		// the new link has asked its table back (its request is sent before the loading shows), and the answer is in
		waitFor(() -> server.clients.size() > 0 && server.clients.get(server.clients.size() - 1) != link
				&& server.clients.get(server.clients.size() - 1).tableId != 0 && screen.loadingDialog.getStage() == null);
		// The same controller instance must survive the reconnect, with all 13 cards still in
		// selfCardList and on screen and the turn kept.
		assertTrue(onGL(() -> current() == game && game.selfCardList.size == 13 && screen.handLayer.getChildren().size == 13
				&& screen.turnBtn.isVisible()));
		// The table answer must restore the table details, here a table of four seats.
		assertEquals(4, (int) onGL(() -> Tracker.getInstance().zone.currentTable.maxNumPlayer));
		// Self leads with its lowest card, or beats the stand-in's lead, the lowest card dealt, with its highest.
		gl(() -> {
			// first() is the lowest card and peek() the highest; which one is played depends on
			// whether a lead is already on the table.
			click(screen.resultLayer.findActor("turned") == null ? screen.handLayer.getChildren().first() : screen.handLayer.getChildren().peek());
			click(screen.turnBtn);
		});
		// One card fewer shows the server accepted the play after the reconnect.
		waitFor(() -> screen.handLayer.getChildren().size == 12);
		leave();
	}

	/** On a new table the master chats, sends an emotion and asks the stand-in player to leave. */
	@Test
	public void masterChatsAndKicksTheStandIn() throws Exception {
		createTable(Constant.ZONE_ID_TLMN, DemLaController.class);
		final DemLaScreen screen = (DemLaScreen) current().getScreen();
		gl(() -> {
			game().sendChat("Nhanh lên nào!");
			// ":(" is sent as chat as well, but the wait below expects it in emotionLayer, while
			// the plain sentence shows in chatLayer.
			game().sendChat(":(");
			// peek() is the last entry of playerList, the server's player, whose seat feeds the
			// info dialog.
			screen.showPlayerInfoDialog(game().playerList.peek());
		});
		// the stand-in player's info comes from its seat
		waitFor(() -> shows(screen.chatLayer, "Nhanh lên nào!") && screen.emotionLayer.hasChildren()
				&& find(AboutMeDialog.instance, "Mời ra") != null && shows(AboutMeDialog.instance, game().playerList.peek().name));
		// The kick button is found by its label text inside AboutMeDialog.instance.
		gl(() -> click(find(AboutMeDialog.instance, "Mời ra")));
		// One player left means the kicked player's seat was cleared.
		waitFor(() -> game().playerList.size == 1);
		leave();
	}

	@Test
	public void pokerHandEndsWithTheStandInMoney() throws Exception {
		createTable(Constant.ZONE_ID_POKER, PokerController.class);
		final PokerScreen screen = (PokerScreen) current().getScreen();
		// The hand starts by itself; self calls or checks every bet. At the showdown the stand-in's
		// two cards are turned up, and each seat shows one line of text.
		playToEnd(() -> {
			// actionGroup is visible only on self's turn, and child 1 is taken as the call or
			// check button.
			if (screen.actionGroup.isVisible()) {
				click(screen.actionGroup.getChildren().get(1));
			}
		}, () -> screen.showdownGroup.getChildren().size == 1
				&& ((Group) screen.showdownGroup.getChildren().first()).getChildren().size == 2
				&& screen.chatLayer.getChildren().size == 2);
		leave();
	}
}
