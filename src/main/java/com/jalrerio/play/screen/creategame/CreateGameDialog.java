/*
 * A create-table dialog with three rows of arrows that cycle through stakes, seat counts and table
 * names. update() supplies the options and resets the choices; step() wraps each choice and
 * rewrites all three value labels. OK closes the dialog and passes the chosen name id, stake and
 * seat count to the controller. initContent must build the labels before update runs, and update
 * must run before any arrow or OK tap.
 */
package com.jalrerio.play.screen.creategame;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LongArray;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.CustomDialog;
import com.jalrerio.play.config.model.TableNameData;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.login.ChangeColorClickListener;
import com.jalrerio.play.screen.tablelist.TableListController;
import com.jalrerio.play.util.Util;

/**
 * Create-table dialog: the player steps through stake, seat count and table name, then OK asks
 * the controller to create the table.
 */
public class CreateGameDialog extends CustomDialog {
	/**
	 * Null when the dialog is built with the no-argument constructor.
	 */
	TableListController controller;
	/** Stakes start at the room minimum and double while the player still holds four of them. */
	LongArray stakes;
	int[] numPlayers;
	TableNameData names;
	/** Chosen index into stakes, numPlayers and names.nameIdList. */
	int[] choice;
	Label[] values;

	public CreateGameDialog() {
		this(null);
	}

	public CreateGameDialog(TableListController controller) {
		super(201, 157, 180, 20, 170, 110);
		this.controller = controller;
	}

	@Override
	public void initTitle() {
		enableCloseBT();
		Label title = new Label("TẠO BÀN", AssetHelper.getInstance().commonAss.mediumLS);
		titleTB.add(title);
	}

	@Override
	public void initContent() {
		choice = new int[3];
		values = new Label[3];
		String[] titles = { "Mức cược", "Số người", "Tên bàn" };
		for (int i = 0; i < 3; i++) {
			final int row = i;
			contentTB.add(new Label(titles[i], AssetHelper.getInstance().commonAss.smallLS)).width(50);
			Label prev = new Label("<", AssetHelper.getInstance().commonAss.mediumLS);
			Label next = new Label(">", AssetHelper.getInstance().commonAss.mediumLS);
			values[i] = new Label("", AssetHelper.getInstance().commonAss.smallLS);
			values[i].setAlignment(Align.center);
			values[i].setEllipsis(true);
			new ChangeColorClickListener(prev) {
				@Override
				public void click() {
					step(row, -1);
				}
			};
			new ChangeColorClickListener(next) {
				@Override
				public void click() {
					step(row, 1);
				}
			};
			contentTB.add(prev).size(15, 22);
			contentTB.add(values[i]).size(80, 22);
			contentTB.add(next).size(15, 22);
			contentTB.row();
		}
		Image okIM = new Image(AssetHelper.getInstance().dialogAss.okRG);
		new ChangeColorClickListener(okIM) {
			@Override
			public void click() {
				remove();
				controller.createGame(names.nameIdList.get(choice[2]), stakes.get(choice[0]), numPlayers[choice[1]]);
			}
		};
		// colspan 4 spans the title, the two arrows and the value of each row above.
		contentTB.add(okIM).size(50, 25).colspan(4).padTop(5);
	}

	public void update(long minRoomMoney, int[] numPlayers, TableNameData names) {
		stakes = new LongArray();
		// Example: a minimum of 1000 with 10000 held gives 1000 and 2000, because 4000 times 4
		// exceeds 10000. The list is empty when the player holds less than four times the minimum.
		for (long stake = minRoomMoney; stake * 4 <= Tracker.getInstance().self.money; stake *= 2) {
			stakes.add(stake);
		}
		this.numPlayers = numPlayers;
		this.names = names;
		choice = new int[3];
		// Starts at the first stake, the first name and the last seat count.
		choice[1] = numPlayers.length - 1;
		// A zero step only fills in the labels.
		step(0, 0);
	}

	/** Moves one choice by delta, wrapping at both ends, and refreshes the shown values. */
	private void step(int row, int delta) {
		int[] sizes = { stakes.size, numPlayers.length, names.nameIdList.size };
		// Adding the size before the modulo keeps the index non-negative. With 3 options, 0 - 1
		// gives 2 and 2 + 1 gives 0.
		choice[row] = (choice[row] + delta + sizes[row]) % sizes[row];
		values[0].setText(Util.formMoney(stakes.get(choice[0]), false));
		values[1].setText(numPlayers[choice[1]] + "");
		values[2].setText(names.nameMap.get(names.nameIdList.get(choice[2])));
	}
}
