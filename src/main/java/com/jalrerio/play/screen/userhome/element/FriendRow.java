/*
 * Builds one row of a friends list as a scene2d Table, with a layout picked by the response class
 * passed in. A friend row shows the order number, an avatar, the name with online status and a
 * money amount; a friend-request row swaps the money for accept and decline buttons. The
 * constructor creates the inner tables once, and the update methods later change only their text
 * and status icon. The buttons send an AddFriendRequest through the shared SocketController with
 * the id of the Player given to the constructor. A class other than the two checked leaves the row
 * empty and its inner tables null.
 */
package com.jalrerio.play.screen.userhome.element;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.request.common.AddFriendRequest;
import com.jalrerio.play.response.userhome.FriendListAddResponse;
import com.jalrerio.play.response.userhome.FriendListResponse;
import com.jalrerio.play.socket.SocketController;

public class FriendRow extends Table {
	PlayerTable playerTable;
	MoneyTable moneyTable;
	ButtonTable btnTable;
	private Image bgImg;
	/**
	 * orderLB, btnDongY and btnTuChoi are assigned by the inner tables' constructors, not by
	 * FriendRow itself.
	 */
	private Label orderLB;
	private TextButton btnDongY;
	private TextButton btnTuChoi;

	public FriendRow(int order, int size, float maxWidth,
			Class<? extends IResponse> cls, Player data) {
		if (cls == FriendListResponse.class) {
			// Both branches add the background as a free actor before the cells, so it is drawn
			// behind them and spans the full row at the same 28-unit height as every cell.
			bgImg = new Image(AssetHelper.getInstance().leaderBoardAss.tableRowBgNP);
			bgImg.setSize(maxWidth, 28);
			addActor(bgImg);

			// PlayerTable is told 80% as its own width but sits in an 85% cell, so with money at
			// 15% the cells fill the whole row; for example, maxWidth 400 gives cells of 340 and
			// 60.
			playerTable = new PlayerTable(order, maxWidth * .8f);
			add(playerTable).width(maxWidth * .85f).height(28f);

			moneyTable = new MoneyTable(maxWidth * .15f);
			add(moneyTable).width(maxWidth * .15f).height(28f);
		} else if (cls == FriendListAddResponse.class) {

			bgImg = new Image(AssetHelper.getInstance().leaderBoardAss.tableRowBgNP);
			bgImg.setSize(maxWidth, 28);
			addActor(bgImg);

			// Request rows split the row 75/25 between the player part and the buttons, for
			// example 300 and 100 for maxWidth 400.
			playerTable = new PlayerTable(order, maxWidth * .75f);
			add(playerTable).width(maxWidth * .75f).height(28f);

			btnTable = new ButtonTable(maxWidth * .25f, data);
			add(btnTable).width(maxWidth * .25f).height(28f);
		}

	}

	/**
	 * Only the FriendListResponse layout creates moneyTable, so this method is for rows built with
	 * that class; request rows use updateFriendAdd, which touches only the player part.
	 */
	public void update(String name, boolean isOnline, long money) {
		playerTable.update(name, isOnline);
		moneyTable.update(money);
	}

	public void updateFriendAdd(String name, boolean isOnline) {
		playerTable.update(name, isOnline);
	}

	/**
	 * Lays out, left to right, the order number, a separator, a 28x28 avatar stacked from a
	 * background and a default picture, a second separator, a status icon and a two-line name
	 * label.
	 */
	private class PlayerTable extends Table {

		private Image verticalLine1, verticalLine2;
		private Image iconStatus;
		private Group avatarHolder;
		private Image defaultAvatarImg;
		private Label nameLb;

		PlayerTable(int order, float width) {
			orderLB = new Label(order + "", AssetHelper.getInstance().commonAss.mediumLS);
			orderLB.setAlignment(Align.center);

			verticalLine1 = new Image(AssetHelper.getInstance().tableListAss.verticalSeperatorTR);
			verticalLine2 = new Image(AssetHelper.getInstance().tableListAss.verticalSeperatorTR);

			iconStatus = new Image(AssetHelper.getInstance().tableListAss.waitIconTR);
			GlyphLayout layout = new GlyphLayout();
			layout.setText(orderLB.getStyle().font, orderLB.getText());

			// The pads use the measured text width so the number is centered near x 17.5 and the
			// first separator lands at the same x whatever the digit count; for example, a label
			// 14 wide gets a left pad of 10.5 and a separator pad of 7.
			add(orderLB).padLeft(17.5f - layout.width / 2).align(Align.left).spaceLeft(5);
			add(verticalLine1).size(1.8f, 22).padLeft(14 - layout.width * 0.5f);

			setWidth(width);

			align(Align.center | Align.left);

			avatarHolder = new Group();
			Image avatarBgImg = new Image(AssetHelper.getInstance().leaderBoardAss.avatarBgTR);
			avatarBgImg.setSize(28f, 28f);
			avatarHolder.setSize(avatarBgImg.getWidth(), avatarBgImg.getHeight());
			avatarHolder.addActor(avatarBgImg);
			defaultAvatarImg = new Image(AssetHelper.getInstance().leaderBoardAss.defaultAvatarTR);
			defaultAvatarImg.setSize(28f, 28f);
			avatarHolder.addActor(defaultAvatarImg);

			add(avatarHolder).size(28f).padLeft(7);
			add(verticalLine2).size(1.8f, 22).padLeft(7);
			add(iconStatus).size(10f, 10f).padLeft(7);
			nameLb = new Label("", AssetHelper.getInstance().commonAss.mediumLS);
			add(nameLb).spaceLeft(7);
		}

		/**
		 * Writes the trimmed name above the word Online or Offline, and sets the icon to
		 * waitIconTR when online and emptyIconTR otherwise; a null name throws on trim.
		 */
		void update(String name, boolean isOnline) {
			String status;
			if (isOnline) {
				status = "Online";
			} else {
				status = "Offline";
			}
			nameLb.setText(name.trim() + "\n" + status);
			if (isOnline) {
				iconStatus
						.setDrawable(AssetHelper.getInstance().tableListAss.waitIconTR);
			} else {
				iconStatus
						.setDrawable(AssetHelper.getInstance().tableListAss.emptyIconTR);
			}
		}
	}

	/**
	 * Right-aligns the amount next to a 10x10 coin icon whose right pad is 20% of the table width,
	 * for example 12 for a width of 60.
	 */
	private class MoneyTable extends Table {

		private Label moneyLb;

		MoneyTable(float width) {
			setWidth(width);
			align(Align.center | Align.right);
			moneyLb = new Label("", AssetHelper.getInstance().commonAss.mediumLS);
			add(moneyLb).spaceRight(5).align(Align.right);

			Image typeImg = new Image(AssetHelper.getInstance().leaderBoardAss.xuIconTR);
			typeImg.setSize(10, 10);
			add(typeImg).size(10).padRight(width * 0.2f).align(Align.right);
		}

		void update(long money) {
			// The amount is shown as a plain decimal with no grouping, so 1500000 stays 1500000.
			moneyLb.setText(money + "");
		}
	}

	private class ButtonTable extends Table {

		private Image verticalLine1 = new Image(
				AssetHelper.getInstance().tableListAss.verticalSeperatorTR);
		private Label lb;

		ButtonTable(float width, Player data) {

			add(verticalLine1).size(1.8f, 22).padLeft(10);

			setWidth(width);

			align(Align.center | Align.right);

			lb = new Label("", AssetHelper.getInstance().commonAss.mediumLS);
			add(lb).spaceRight(5).align(Align.right);

			btnDongY = new TextButton("ĐỒNG Ý",
					AssetHelper.getInstance().commonAss.btn_DongyStyle);
			// Each button is shrunk to half its style's size and its cell is sized to match,
			// because a Table cell otherwise lays the actor out at its own preferred size.
			btnDongY.setSize(btnDongY.getWidth() / 2f, btnDongY.getHeight() / 2f);
			add(btnDongY).size(btnDongY.getWidth(), btnDongY.getHeight())
					.padRight(width * 0.09f);
			btnDongY.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);

					// true accepts the request; the decline listener below sends the same request
					// for the same player with false.
					AddFriendRequest req = new AddFriendRequest(data.id,
							true);
					SocketController.getInstance().send(req);

				}
			});

			btnTuChoi = new TextButton("TỪ CHỐI",
					AssetHelper.getInstance().commonAss.btn_tuchoiStyle);
			btnTuChoi.setSize(btnTuChoi.getWidth() / 2f, btnTuChoi.getHeight() / 2f);
			btnTuChoi.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);

					AddFriendRequest req = new AddFriendRequest(data.id,
							false);
					SocketController.getInstance().send(req);

				}
			});
			add(btnTuChoi).size(btnTuChoi.getWidth(), btnTuChoi.getHeight())
					.padRight(width * 0.09f).align(Align.right);

		}
	}
}
