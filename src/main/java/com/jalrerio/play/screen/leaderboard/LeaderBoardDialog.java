/*
 * Shows a tabbed leaderboard dialog and fills it from server responses over a shared socket
 * controller. Two fixed tabs list the richest and most experienced players. Further tabs are added
 * at runtime, one per entry of a top-list response. Each tab owns a content group that is swapped
 * into the dialog container when the tab is chosen. Each tab switch sends a request and shows a
 * spinner that locks the tab buttons. The matching response arrives through receiveNotification,
 * which hides the spinner and rebuilds that tab's table; tapping a row opens a shared player info
 * dialog.
 */
package com.jalrerio.play.screen.leaderboard;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.dialog.BaseTabDialog;
import com.jalrerio.play.base.element.ToastView;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.request.common.AddFriendRequest;
import com.jalrerio.play.request.leaderboard.GetDetailTopRequest;
import com.jalrerio.play.request.leaderboard.GetTopListRequest;
import com.jalrerio.play.request.leaderboard.TopExpestRequest;
import com.jalrerio.play.request.leaderboard.TopRichestRequest;
import com.jalrerio.play.response.common.GetPlayerInfoResponse;
import com.jalrerio.play.response.leaderboard.GetDetailTopResponse;
import com.jalrerio.play.response.leaderboard.GetTopListResponse;
import com.jalrerio.play.response.leaderboard.TopExpestResponse;
import com.jalrerio.play.response.leaderboard.TopRichestResponse;
import com.jalrerio.play.screen.leaderboard.datamodel.DetailTopData;
import com.jalrerio.play.screen.leaderboard.datamodel.TopData;
import com.jalrerio.play.screen.leaderboard.datamodel.TopPlayerData;
import com.jalrerio.play.screen.leaderboard.element.HeaderRow;
import com.jalrerio.play.screen.leaderboard.element.TableRow;
import com.jalrerio.play.screen.leaderboard.element.TopHeaderRow;
import com.jalrerio.play.screen.leaderboard.element.TopTableRow;
import com.jalrerio.play.screen.playerinfo.PlayerInfoDialog;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

public class LeaderBoardDialog extends BaseTabDialog implements SocketController.IResponseListener {
	
	Group richContainer;
	Group expContainer;
	private Table richTable;
	private Table expTable;

	/**
	 * Holds every top entry received since the dialog was last shown; onTabClicked matches tab
	 * names against it, and hide empties it.
	 */
	private Array<TopData> topList = new Array<TopData>();

	/**
	 * Replaced on each richest response; a non-null value tells getRichest that rows from an
	 * earlier load exist.
	 */
	private Array<TopPlayerData> richestList;
	private Array<TopPlayerData> expestList;
	
	private Image loadingImg;
	private PlayerInfoDialog playerInfoDialog;
	private final String CONTENT_TABLE = "content_table";

	public LeaderBoardDialog() {
		super();
	}

	/**
	 * Builds both fixed tabs and their content groups; the no-argument constructor builds neither,
	 * so the tables and containers stay null.
	 */
	public LeaderBoardDialog(NinePatch dialogBgNP) {
		super(dialogBgNP);

		TabItem[] items = {
			new TabItem("ĐẠI GIA", AssetHelper.getInstance().userHomeAss.tab1BtnStyle),
			new TabItem("CAO THỦ", AssetHelper.getInstance().userHomeAss.tab2BtnStyle),
		};
		setTabItems(items);

		initExpTab();
		initRichTab();
	}

	@Override
	public void onTabClicked(TextButton tabBtn) {
		super.onTabClicked(tabBtn);
		// Tab buttons are compared by identity: index 0 is the richest tab and index 1 the
		// experience tab, matching the order of the items array in the constructor.
		if(tabBtn == getTabBtnArray().first()) {
			showRichTab();
			getRichest();
			return;
		}
		if(tabBtn == getTabBtnArray().get(1)) {
			showExpTab();
			getExpest();
			return;
		}

		// Dynamically added top tabs: find the matching top list and request its details
		TabItem tabItem = (TabItem)tabBtn.getUserObject();
		for(TopData data : topList) {
			if (tabItem.name.equalsIgnoreCase(data.name)) {
				removeAllContentTab();
				getDialogContainer().addActor(tabItem.contentContainer);

				GetDetailTopRequest req = new GetDetailTopRequest(data.id);
				SocketController.getInstance().send(req);
				showLoading();

				break;
			}
		}
	}

	@Override
	public boolean captureNotification(String msgId) {
		// Registered with the socket controller in show, so only these four message ids reach
		// receiveNotification while the dialog is open.
		return Util.toIntegerNotNull(msgId) == Constant.GET_RICHESTS
			|| Util.toIntegerNotNull(msgId) == Constant.TOP_EXPEST
			|| Util.toIntegerNotNull(msgId) == Constant.LIST_ACHIEVEMENT
			|| Util.toIntegerNotNull(msgId) == Constant.LIST_DETAIL;
	}

	@Override
	public void receiveNotification(IResponse response) {
		// Dispatch compares exact runtime classes, so a subclass of one of these responses would
		// match no branch and be ignored.
		if (response.getClass() == TopExpestResponse.class
			|| response.getClass() == TopRichestResponse.class) {
			updateData(response);
		} else if (response.getClass() == GetTopListResponse.class) {
			updateTopList((GetTopListResponse) response);
		} else if (response.getClass() == GetDetailTopResponse.class) {

			updateDetailTop((GetDetailTopResponse) response);
		}
	}

	@Override
	public void show(Stage stage, TabDialogTransition transition) {
		super.show(stage, transition);
		showRichTab();
		focusTab(getTabBtnArray().first());
		// The listener is registered before getRichest and the top-list request are sent, so their
		// replies reach this dialog.
		SocketController.getInstance().addResponseListener(this);
		getRichest();

		GetTopListRequest req = new GetTopListRequest();
		SocketController.getInstance().send(req);
	}

	@Override
	public void hide() {
		removeAllContentTab();
		super.hide();
		// Unregistering means any reply still in flight after hide is no longer delivered here.
		SocketController.getInstance().removeResponseListener(this);

		topList.clear();
	}
	
	public void updateData(IResponse response) {
		// The spinner is hidden first, so the tab buttons become touchable again for both response
		// types.
		hideLoading();
		
		if(response.getClass() == TopRichestResponse.class) {
			richestList = ((TopRichestResponse)response).list;
			
			richTable.clearChildren();
			// The loop variable is final because each row's click listener captures its playerId.
			for (final TopPlayerData data : richestList) {
				// Both tables build the same row type; the rich rows pass 10 and the experience
				// rows pass 13 along with their own icon, and each row spans its container's
				// width.
				TableRow row = new TableRow(AssetHelper.getInstance().leaderBoardAss.xuIconTR
					, 10, richContainer.getWidth());
						
				row.update(data.rank, data.playerName, data.asset);
				row.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						showDetailPlayerInfo(data.playerId);
					}
				});
				richTable.add(row);
				richTable.row();
			}
			// Packing resizes the table to its new rows so the scroll pane can measure how far it
			// can scroll.
			richTable.pack();
		} else if (response.getClass() == TopExpestResponse.class) {
			expestList = ((TopExpestResponse)response).list;
			
			expTable.clearChildren();
			for (final TopPlayerData data : expestList) {
				TableRow row = new TableRow(AssetHelper.getInstance().leaderBoardAss.expIconTR
					, 13, expContainer.getWidth());
						
				row.update(data.rank, data.playerName, data.asset);
				row.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						showDetailPlayerInfo(data.playerId);
					}
				});

				expTable.add(row);
				expTable.row();
			}
			expTable.pack();
		}
	}

	private void updateTopList(GetTopListResponse response) {
		// A failed, null or empty reply leaves topList and the tabs unchanged.
		if(!response.statusCode || response.topList == null || response.topList.size <= 0) {
			return;
		}

		topList.addAll(response.topList);
		
		float delay = 0;
		TextButton.TextButtonStyle tbs;
		// Cycle tab styles based on the style of the last added tab
		for(final TopData data : response.topList) {
			// Style mapping: tab1 gives tab2, tab2 gives tab3, tab3 gives tab1, and any other
			// style falls back to tab1.
			if(getTabItems().peek().textButtonStyle == AssetHelper.getInstance().userHomeAss.tab1BtnStyle) {
				tbs = AssetHelper.getInstance().userHomeAss.tab2BtnStyle;
			} else if(getTabItems().peek().textButtonStyle == AssetHelper.getInstance().userHomeAss.tab2BtnStyle) {
				tbs = AssetHelper.getInstance().userHomeAss.tab3BtnStyle;
			} else if(getTabItems().peek().textButtonStyle == AssetHelper.getInstance().userHomeAss.tab3BtnStyle) {
				tbs = AssetHelper.getInstance().userHomeAss.tab1BtnStyle;
			} else {
				tbs = AssetHelper.getInstance().userHomeAss.tab1BtnStyle;
			}

			TabItem tabItem = new TabItem(data.name, tbs, false);
			addTab(tabItem, delay);
			initTopTab(tabItem);

			// Each new tab gets a delay 0.2 larger than the previous one: the first gets 0, the
			// second 0.2, the third 0.4.
			delay += 0.2f;
		}
	}

	private void updateDetailTop(GetDetailTopResponse response) {
		// Hidden before the status check, so a failed or empty reply still unlocks the tabs.
		hideLoading();

		if(response.statusCode) {
			if(response.detailTopList == null || response.detailTopList.size == 0) return;

			// Rows go into whichever tab is focused when the reply arrives; the tabs are
			// untouchable while loading, so it is normally the tab that sent the request.
			Group root = ((TabItem) getCurFocusTabBtn().getUserObject()).contentContainer;
			if(root == null) return;

			// This is the table that initTopTab stored as the container's user object.
			Table table = (Table) root.getUserObject();
			table.clearChildren();

			// Ranks come from the reply's list order, starting at 1, rather than from a field of
			// DetailTopData.
			int rank = 1;
			for (final DetailTopData data : response.detailTopList) {
				TopTableRow row = new TopTableRow(root.getWidth());
				row.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						showDetailPlayerInfo(data.playerId);
					}
				});

				row.update(rank, data.content);
				table.add(row).row();

				rank++;
			}
		} else {
			ToastView.text(response.error).duration(2).show(getStage());
		}
	}

	private void showDetailPlayerInfo(long playerId) {
		// One player info dialog is created lazily and reused; each call only changes the player
		// shown.
		if (playerInfoDialog == null) {
			playerInfoDialog = new PlayerInfoDialog(PlayerInfoDialog.Type.STRANGER);
			playerInfoDialog.setListener(new PlayerInfoDialog.PlayerInfoDialogListener() {
				@Override
				public void redBtnPressed(PlayerInfoDialog dialog) {
					// The red button sends the add-friend request with false and the green button
					// with true, both for the player the dialog shows.
					AddFriendRequest req = new AddFriendRequest(dialog.playerId, false);
					SocketController.getInstance().send(req);
				}

				@Override
				public void greenBtnPressed(PlayerInfoDialog dialog) {
					AddFriendRequest req = new AddFriendRequest(dialog.playerId, true);
					SocketController.getInstance().send(req);
				}
			});
		}

		playerInfoDialog.update(playerId);
		playerInfoDialog.show(getStage());
	}

	public void updatePlayerInfoData(GetPlayerInfoResponse response) {
		// Player info that arrives while the dialog is absent or hidden is dropped.
		if (playerInfoDialog != null && playerInfoDialog.isVisible()) {
			playerInfoDialog.updateDetail(response);
		}
	}

	private void showLoading() {
		// Every tab button is disabled so the user cannot switch tabs while a request is pending;
		// hideLoading re-enables them.
		for(TextButton tb : getTabBtnArray()) {
			tb.setTouchable(Touchable.disabled);
		}

		if(loadingImg == null) {
			loadingImg = new Image(AssetHelper.getInstance().userHomeAss.loadingTR);
			getDialogContainer().addActor(loadingImg);
			// The 41 by 41 spinner is centred on the dialog container: a 400-wide container puts
			// it at x = 200 - 20.5 = 179.5.
			loadingImg.setSize(41, 41);
			loadingImg.setPosition(getDialogContainer().getWidth()/2 - loadingImg.getWidth()/2
					, getDialogContainer().getHeight()/2 - loadingImg.getHeight()/2);
			loadingImg.setScaling(Scaling.stretch);
			loadingImg.setOrigin(loadingImg.getWidth()/2, loadingImg.getHeight()/2);

			// Endless spinning animation
			RotateToAction rotate = Actions.rotateTo(-359, 2, Interpolation.linear);
			RunnableAction resetAct = Actions.run(new Runnable() {
				@Override
				public void run() {
					loadingImg.setRotation(0);
				}
			});
			RepeatAction spin = new RepeatAction();
			spin.setAction(Actions.sequence(rotate, resetAct));
			spin.setCount(-1);
			loadingImg.addAction(spin);
			loadingImg.toFront();
		}

		// Re-adding on every call puts the spinner back after hideLoading removed it and appends
		// it after content groups added since, so it draws on top of them.
		getDialogContainer().addActor(loadingImg);
	}

	private void hideLoading() {
		for(TextButton tb : getTabBtnArray()) {
			tb.setTouchable(Touchable.enabled);
		}

		if(loadingImg != null) {
			// Removing the image keeps its spin action attached, so it resumes spinning the next
			// time showLoading adds it.
			loadingImg.remove();
		}
	}

	
	private void getRichest() {
		// Rows from an earlier load are cleared before the spinner shows, so stale data is not
		// shown while waiting.
		if(richestList != null) {
			richTable.clear();
		}

		showLoading();

		TopRichestRequest req = new TopRichestRequest();
		SocketController.getInstance().send(req);
	}
	
	private void getExpest() {
		if(expestList != null) {
			expTable.clear();
		}

		showLoading();

		TopExpestRequest req = new TopExpestRequest("2");
		SocketController.getInstance().send(req);
	}

	private void removeAllContentTab() {
		// Every tab's group is detached but kept, so showing a tab later only re-adds its existing
		// group.
		for(TabItem item : getTabItems()) {
			item.contentContainer.remove();
		}
	}

	private void showRichTab() {
		removeAllContentTab();
		getDialogContainer().addActor(richContainer);
	}
	
	private void showExpTab() {
		removeAllContentTab();
		getDialogContainer().addActor(expContainer);
	}
	
	private void initRichTab() {
		richContainer = new Group();
		getDialogContainer().addActor(richContainer);
		// The group is inset 3 pixels from each side of the dialog container.
		richContainer.setSize(getDialogContainer().getWidth() - 6, getDialogContainer().getHeight());
		richContainer.setX(3);

		Image richLogoImg = new Image(AssetHelper.getInstance().leaderBoardAss.richLogoTR);
		richLogoImg.setSize(141, 146);
		richContainer.addActor(richLogoImg);
		richLogoImg.setPosition(getDialogContainer().getWidth()/2 - richLogoImg.getWidth()/2
				, getDialogContainer().getHeight()/2 - richLogoImg.getHeight()/2);
		
		HeaderRow header = new HeaderRow(AssetHelper.getInstance().leaderBoardAss.biHeaderTR
			, 21, richContainer.getWidth());
		richContainer.addActor(header);
		// The header sits 10 pixels below the group's top edge.
		header.setPosition(0, richContainer.getHeight() - header.getHeight() - 10);

		richTable = new Table();
		ScrollPane richSP = new ScrollPane(richTable, AssetHelper.getInstance().commonAss.defaultSPS);
		richSP.setScrollingDisabled(true, false);
		// The scroll pane fills the space from y = 3 up to 3 pixels below the header: with a
		// 400-high group and a 40-high header, the header sits at y = 350 and the pane is 347
		// high.
		richSP.setSize(richContainer.getWidth(), header.getY() - 3);
		richSP.setY(3);
		richContainer.addActor(richSP);

		// Linking the group to the first tab item lets removeAllContentTab detach it along with
		// every other tab's group.
		getTabItems().first().contentContainer = richContainer;
	}
	
	private void initExpTab() {
		expContainer = new Group();
		getDialogContainer().addActor(expContainer);
		expContainer.setSize(getDialogContainer().getWidth() - 6, getDialogContainer().getHeight());
		expContainer.setX(3);

		Image expLogoImg = new Image(AssetHelper.getInstance().leaderBoardAss.expLogoTR);
		expLogoImg.setSize(141, 146);
		expContainer.addActor(expLogoImg);
		expLogoImg.setPosition(getDialogContainer().getWidth()/2 - expLogoImg.getWidth()/2
				, getDialogContainer().getHeight()/2 - expLogoImg.getHeight()/2);
		
		HeaderRow header = new HeaderRow(AssetHelper.getInstance().leaderBoardAss.expHeaderTR
			, 70, expContainer.getWidth());
		expContainer.addActor(header);
		header.setPosition(0, expContainer.getHeight() - header.getHeight() - 10);

		expTable = new Table();
		ScrollPane expSP = new ScrollPane(expTable, AssetHelper.getInstance().commonAss.defaultSPS);
		expSP.setScrollingDisabled(true, false);
		expSP.setSize(expContainer.getWidth(), header.getY() - 3);
		expSP.setY(3);
		expContainer.addActor(expSP);

		// The experience group belongs to tab index 1, so this works even though the constructor
		// builds it before the rich tab.
		getTabItems().get(1).contentContainer = expContainer;
	}

	private void initTopTab(TabItem tabItem) {
		// Unlike the fixed tabs, this group is not added to the dialog now; onTabClicked adds it
		// when its tab is chosen.
		Group rootContainer = new Group();
		rootContainer.setSize(getDialogContainer().getWidth() - 6, getDialogContainer().getHeight());
		rootContainer.setX(3);
		tabItem.contentContainer = rootContainer;

		Image logoImg = new Image(AssetHelper.getInstance().leaderBoardAss.expLogoTR);
		logoImg.setSize(141, 146);
		rootContainer.addActor(logoImg);
		logoImg.setPosition(getDialogContainer().getWidth()/2 - logoImg.getWidth()/2
			, getDialogContainer().getHeight()/2 - logoImg.getHeight()/2);

		TopHeaderRow header = new TopHeaderRow(rootContainer.getWidth());
		rootContainer.addActor(header);
		header.setPosition(0, rootContainer.getHeight() - header.getHeight() - 10);

		Table table = new Table();
		table.setName(CONTENT_TABLE);
		ScrollPane topSP = new ScrollPane(table, AssetHelper.getInstance().commonAss.defaultSPS);
		topSP.setScrollingDisabled(true, false);
		topSP.setSize(rootContainer.getWidth(), header.getY() - 3);
		topSP.setY(3);
		rootContainer.addActor(topSP);

		// The content table is looked up from the container when detail data arrives
		rootContainer.setUserObject(table);
	}
}
