/*
 * Exercises the Poker table list, which openPoker reaches through goHome and then openTableList
 * before each test. controller() and screen() cast the current controller and screen, so they hold
 * only while the table list is current. Tests that enter a game read PokerController from
 * current() instead. Each test triggers a feature through the controller or a button, then waits
 * for dialog text or a change of controller.
 */
package com.jalrerio.play.screen.tablelist;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.jalrerio.play.base.screen.BaseGameScreen;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.LobbyTestBase;
import com.jalrerio.play.screen.creategame.CreateGameDialog;
import com.jalrerio.play.screen.newPoker.PokerController;
import com.jalrerio.play.screen.userhome.element.EventDialog;
import com.jalrerio.play.screen.userhome.element.MailDialog;
import com.jalrerio.play.util.Constant;

/**
 * The Poker table list's features.
 */
public class TableListTest extends LobbyTestBase {

	private static TableListController controller() {
		return (TableListController) current();
	}

	private static TableListScreen screen() {
		return (TableListScreen) current().getScreen();
	}

	@Before
	public void openPoker() throws Exception {
		goHome();
		openTableList(Constant.ZONE_ID_POKER);
	}

	@Test
	public void friendListShowsFriendsThenRequests() throws Exception {
		gl(() -> click(screen().topFunctionHolder, "friendListBtn"));
		waitFor(() -> controller().friendTab.getStage() != null && shows(controller().friendTab, "thanhvien"));
		gl(() -> click(controller().friendTab.getTabBtnArray().get(1)));
		waitFor(() -> shows(controller().friendTab, "nguoila"));
	}

	@Test
	public void createdTableOpensTheGame() throws Exception {
		gl(() -> {
			controller().createGameBtnPressed();
			CreateGameDialog dialog = (CreateGameDialog) field(screen(), "createGameDialog");
			// The last child of the dialog's content table is clicked as its create button,
			// leaving the dialog's default settings.
			click(dialog.contentTB.getChildren().peek());
		});
		// Comparing with the zone's controllerCls makes the check hold for whatever game
		// controller the zone names.
		waitFor(() -> current().getClass() == Tracker.getInstance().zone.controllerCls);
	}

	/**
	 * Fast play seats self at a stand-in table; back in the list, which is asked again, a tap on
	 * the row of table #1 joins that table.
	 */
	@Test
	public void fastPlayAndATableRowJoinTables() throws Exception {
		gl(() -> controller().fastPlayerBtnPressed());
		// Two entries in playerList mean self and one other player are seated.
		waitFor(() -> current() instanceof PokerController && ((PokerController) current()).playerList.size == 2);
		gl(() -> {
			PokerController game = (PokerController) current();
			game.backBtnPressed();
			// Leaving needs both the back press and an ok on the second exit dialog.
			game.btnPressedDialog(((BaseGameScreen<?>) game.getScreen()).exitGameDialog2, "ok");
		});
		waitFor(() -> current() instanceof TableListController && shows(screen().tableHolder, "#1"));
		// The actor three parents above the #1 label, the whole row, receives the tap.
		gl(() -> {
			// A real tap through the stage, which the loading layer once swallowed.
			tap(find(screen().tableHolder, "#1").getParent().getParent().getParent());
		});
		// Index 1 confirms the row joined table #1 and not some other table.
		waitFor(() -> current() instanceof PokerController && Tracker.getInstance().zone.currentTable.index == 1);
	}

	/** The table list once dropped event details, and a mail row opened there hit a null controller. */
	@Test
	public void eventAndMailDetailsShowInTheTableList() throws Exception {
		// In the table list, the event and mail buttons live in the private topAndBottom group.
		Group view = (Group) field(screen(), "topAndBottom");
		readFirst(view, "btn_event", () -> EventDialog.INSTANCE, "Nhập mã quà tặng", "được tặng 10.000 Xu");
		readFirst(view, "btn_mail", () -> MailDialog.INSTANCE, "Chào mừng test", "Chúc bạn chơi game vui vẻ");
	}
}
