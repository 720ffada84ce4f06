package com.jalrerio.play.screen.tablelist;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.jalrerio.play.base.screen.BaseGameScreen;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.response.userhome.EventDetailResponse;
import com.jalrerio.play.response.userhome.MailDetailResponse;
import com.jalrerio.play.screen.LobbyTestBase;
import com.jalrerio.play.screen.creategame.CreateGameDialog;
import com.jalrerio.play.screen.newPoker.PokerController;
import com.jalrerio.play.screen.userhome.element.EventDialog;
import com.jalrerio.play.screen.userhome.element.MailDialog;

/**
 * The Poker table list's jobs.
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
		openTableList(15);
	}

	@Test
	public void friendListShowsFriendsThenRequests() throws Exception {
		onGL(() -> {
			click(screen().topFunctionHolder, "friendListBtn");
			return null;
		});
		waitFor(() -> controller().friendTab.getStage() != null && shows(controller().friendTab, "thanhvien"));
		onGL(() -> {
			TextButton requests = controller().friendTab.getTabBtnArray().get(1);
			click(requests);
			return null;
		});
		waitFor(() -> shows(controller().friendTab, "nguoila"));
	}

	@Test
	public void createdTableOpensTheGame() throws Exception {
		onGL(() -> {
			controller().createGameBtnPressed();
			CreateGameDialog dialog = (CreateGameDialog) field(screen(), "createGameDialog");
			click(dialog.contentTB.getChildren().peek());
			return null;
		});
		waitFor(() -> current().getClass() == Tracker.getInstance().zone.controllerCls);
	}

	/**
	 * Fast play seats self at a stand-in table; back in the list, which is asked again, a tap on
	 * the row of table #1 joins that table.
	 */
	@Test
	public void fastPlayAndATableRowJoinTables() throws Exception {
		onGL(() -> {
			controller().fastPlayerBtnPressed();
			return null;
		});
		waitFor(() -> current() instanceof PokerController && ((PokerController) current()).playerList.size == 2);
		onGL(() -> {
			PokerController game = (PokerController) current();
			game.backBtnPressed();
			game.btnPressedDialog(((BaseGameScreen<?>) game.getScreen()).exitGameDialog2, "ok");
			return null;
		});
		waitFor(() -> current() instanceof TableListController && shows(screen().tableHolder, "#1"));
		onGL(() -> {
			// A real tap through the stage, which the loading layer once swallowed.
			Actor row = find(screen().tableHolder, "#1").getParent().getParent().getParent();
			Vector2 p = screen().stage.stageToScreenCoordinates(row.localToStageCoordinates(new Vector2(20, 5)));
			screen().stage.touchDown((int) p.x, (int) p.y, 0, 0);
			screen().stage.touchUp((int) p.x, (int) p.y, 0, 0);
			return null;
		});
		waitFor(() -> current() instanceof PokerController && Tracker.getInstance().zone.currentTable.index == 1);
	}

	/** The table list once dropped event details, and a mail row opened there hit a null controller. */
	@Test
	public void eventAndMailDetailsShowInTheTableList() throws Exception {
		Group view = (Group) field(screen(), "topAndBottom");
		EventDetailResponse.eventMap.clear();
		MailDetailResponse.mailMap.clear();
		onGL(() -> {
			click(view, "btn_event");
			return null;
		});
		waitFor(() -> EventDialog.INSTANCE.getStage() != null && shows(EventDialog.INSTANCE, "Nhập mã quà tặng"));
		onGL(() -> {
			click((Actor) ((java.util.List<?>) field(EventDialog.INSTANCE, "eventObjects")).get(0));
			click(view, "btn_mail");
			return null;
		});
		waitFor(() -> shows(EventDialog.INSTANCE, "được tặng 10.000 Xu") && MailDialog.INSTANCE.getStage() != null
				&& shows(MailDialog.INSTANCE, "Chào mừng test"));
		onGL(() -> {
			click((Actor) ((java.util.List<?>) field(MailDialog.INSTANCE, "eventObjects")).get(0));
			return null;
		});
		waitFor(() -> shows(MailDialog.INSTANCE, "Chúc bạn chơi game vui vẻ"));
	}
}
