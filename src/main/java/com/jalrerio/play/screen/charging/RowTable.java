/*
 * A table row whose cells take their widths as fractions of the row width. Optional divider and
 * bottom lines are added as free actors outside the cell layout.
 */
package com.jalrerio.play.screen.charging;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.jalrerio.play.asset.AssetHelper;

/**
 * One row of a column table. The i-th cell added is cols[i] * width wide and as high as the row,
 * so rows built from the same cols line up.
 */
public class RowTable extends Table {
	private float[] cols;
	private boolean divider;
	private int index;
	/**
	 * The left edge of the next cell, kept so that a divider can be drawn at the border between
	 * two cells.
	 */
	private float cellX;

	public RowTable(float[] cols, float width, float height) {
		this(cols, width, height, false, false);
	}

	/**
	 * divider draws a 1 px line between the columns, 7 px shorter than the row; bottomLine draws a
	 * line under the row.
	 */
	public RowTable(float[] cols, float width, float height, boolean divider, boolean bottomLine) {
		this.cols = cols;
		this.divider = divider;
		setSize(width, height);
		if (bottomLine) {
			addLine(new Image(AssetHelper.getInstance().userHomeAss.hLine), 0, 0, width, 1);
		}
	}

	public void addCellToRow(Actor actor) {
		// Dividers go before every cell but the first. cellX assumes the cells start at x 0, which
		// holds when the cols add up to 1.
		if (divider && index > 0) {
			addLine(new Image(AssetHelper.getInstance().commonAss.verticalLineTR), cellX, 3.5f, 1, getHeight() - 7);
		}
		// Example: cols {0.3, 0.7} on a row 200 wide gives cells of 60 and 140, with the divider
		// at 60. cols needs an entry for every cell added.
		float w = cols[index++] * getWidth();
		add(actor).size(w, getHeight());
		cellX += w;
	}

	private void addLine(Image line, float x, float y, float w, float h) {
		line.setBounds(x, y, w, h);
		// Lines ignore touches so that taps reach the cells beneath them.
		line.setTouchable(Touchable.disabled);
		addActor(line);
	}
}
