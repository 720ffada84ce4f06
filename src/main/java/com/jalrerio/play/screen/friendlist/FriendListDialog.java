/*
 * Lists the player's friends or pending friend requests in a scrolling table inside a two-tab
 * dialog. Opening the dialog shows the loading indicator and sends the matching request over the
 * shared socket, and so does clicking either tab. The reply comes back through captureNotification
 * and receiveNotification, which hide the indicator and rebuild the list. A static reference keeps
 * only the most recently created dialog registered for those replies.
 */
package com.jalrerio.play.screen.friendlist;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.controller.IController;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.dialog.BaseTabDialog;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.request.userhome.FriendListAddRequest;
import com.jalrerio.play.request.userhome.FriendListRequest;
import com.jalrerio.play.response.userhome.FriendListAddResponse;
import com.jalrerio.play.response.userhome.FriendListResponse;
import com.jalrerio.play.screen.userhome.element.FriendRow;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.util.Constant;
import com.jalrerio.play.util.Util;

import java.util.ArrayList;

/**
 * Friends dialog with two tabs: the friend list and the pending friend requests. Each tab asks
 * the server for its list when clicked.
 */
public class FriendListDialog extends BaseTabDialog implements SocketController.IResponseListener {
	/**
	 * This is also the label of the first tab. onTabClicked compares the clicked button's text
	 * with it to pick the request, so renaming the tab changes which request is sent.
	 */
	private static final String FRIEND_TAB = "BẠN BÈ";
	/** Only the newest dialog listens for the lists. */
	private static FriendListDialog INSTANCE;
	IController listener;
	FriendScreenDialogListener listeners;
	private ScrollPane listScroll;

	public FriendListDialog(NinePatch dialogBg) {
		super(dialogBg);
		// The previous dialog's registration is dropped before this one registers, so each reply
		// is handled by one dialog only.
		if (INSTANCE != null) {
			SocketController.getInstance().removeResponseListener(INSTANCE);
		}
		INSTANCE = this;
		SocketController.getInstance().addResponseListener(this);
		setTabItems(new TabItem[] { new TabItem(FRIEND_TAB, AssetHelper.getInstance().userHomeAss.tab1BtnStyle),
				new TabItem("LỜI MỜI", AssetHelper.getInstance().userHomeAss.tab1BtnStyle) });
		// The first tab's list is requested at once, and its reply arrives through
		// receiveNotification.
		GameMain.getInstance().getCurScreen().showLoading();
		SocketController.getInstance().send(new FriendListRequest());
	}

	public void setListener(IController listener) {
		this.listener = listener;
	}

	public void setListeners(FriendScreenDialogListener listeners) {
		this.listeners = listeners;
	}

	@Override
	public void onTabClicked(TextButton tabBtn) {
		super.onTabClicked(tabBtn);
		GameMain.getInstance().getCurScreen().showLoading();
		// Any tab whose text differs from FRIEND_TAB asks for the pending requests.
		if (tabBtn.getText().toString().equals(FRIEND_TAB)) {
			SocketController.getInstance().send(new FriendListRequest());
		} else {
			SocketController.getInstance().send(new FriendListAddRequest());
		}
	}

	@Override
	public boolean captureNotification(String messageId) {
		// Only the two list message ids are taken. That is why receiveNotification can treat any
		// response that is not a FriendListResponse as a FriendListAddResponse.
		return Util.toIntegerNotNull(messageId) == Constant.GET_FRIEND_LIST_BLOG || Util.toIntegerNotNull(messageId) == Constant.GET_LIST_REQUEST_FRIEND;
	}

	@Override
	public void receiveNotification(IResponse response) {
		GameMain.getInstance().getCurScreen().hideLoading();
		// Each reply type carries its players in a different field, and both fields are
		// ArrayList<Player>.
		ArrayList<Player> players = response instanceof FriendListResponse ? ((FriendListResponse) response).playersList
				: ((FriendListAddResponse) response).result;
		Table rows = new Table();
		rows.top();
		// This leaves a 5-pixel margin on each side; for a 400-wide container the rows are 390
		// wide.
		float width = getDialogContainer().getWidth() - 10;
		// A null list and an empty list both show a single message matching the tab instead of
		// rows.
		if (players == null || players.size() == 0) {
			rows.add(Util.getLargeLabel(response instanceof FriendListResponse ? "Bạn chưa có bạn bè nào!" : "Bạn không có lời mời kết bạn nào!")).width(width);
		} else {
			for (int i = 0; i < players.size(); i++) {
				Player p = players.get(i);
				// The row gets its 1-based position i + 1 out of players.size(), plus the class of
				// the reply it came from.
				FriendRow row = new FriendRow(i + 1, players.size(), width, response.getClass(), p);
				if (response instanceof FriendListResponse) {
					row.update(p.name, p.isOnline, p.money);
				} else {
					row.updateFriendAdd(p.name, p.isOnline);
				}
				// Each row is 30 high, and row() starts a new table row so players stack
				// vertically.
				rows.add(row).size(width, 30).row();
			}
		}
		// The previous list is removed first, so switching tabs replaces the content instead of
		// stacking scroll panes.
		if (listScroll != null) {
			listScroll.remove();
		}
		listScroll = new ScrollPane(rows, AssetHelper.getInstance().commonAss.defaultSPS);
		// Horizontal scrolling is off and vertical scrolling is on. The pane sits 5 pixels in from
		// the container's edges, matching the row width.
		listScroll.setScrollingDisabled(true, false);
		listScroll.setBounds(5, 5, width, getDialogContainer().getHeight() - 10);
		getDialogContainer().addActor(listScroll);
	}

	/**
	 * Marks a controller that opens this dialog.
	 */
	public interface FriendScreenDialogListener {
	}
}
