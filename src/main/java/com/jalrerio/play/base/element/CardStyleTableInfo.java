/*
 * update() reads the tracker's current zone and table and rewrites both labels, so it must run
 * after currentTable is set.
 */
package com.jalrerio.play.base.element;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.screen.tablelist.datamodel.TableData;
import com.jalrerio.play.util.Util;

/**
 * Two lines at the top of a card table: game name with table number, and the stake.
 */
public class CardStyleTableInfo extends ITableInfo {
	private Label tableLb;
	private Label moneyLb;

	public CardStyleTableInfo() {
		setTouchable(Touchable.disabled);
		setSize(120, 26);
		tableLb = new Label("", AssetHelper.getInstance().commonAss.smallLS);
		moneyLb = new Label("", AssetHelper.getInstance().commonAss.smallLS);
		// The table line sits at y 13, above the stake line at y 0, in the 26-high group.
		tableLb.setPosition(0, 13);
		addActor(tableLb);
		addActor(moneyLb);
	}

	@Override
	public void update() {
		TableData table = Tracker.getInstance().zone.currentTable;
		// Example: zone name A and index 3 give "A - Bàn 3".
		tableLb.setText(Tracker.getInstance().zone.name + " - Bàn " + table.index);
		moneyLb.setText("Cược: " + Util.formMoney(table.minMoney, true));
	}
}
