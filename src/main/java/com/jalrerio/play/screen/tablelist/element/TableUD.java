/*
 * Splits a table into two stacked child tables, an upper and a lower, for subclasses to fill. Each
 * part is as wide as the whole table. Its height is the whole height times a ratio that the
 * subclass returns.
 */
package com.jalrerio.play.screen.tablelist.element;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

public abstract class TableUD extends Table{
	Table tableU = new Table();
	Table tableD = new Table();
	public TableUD(float width, float height) {
		setSize(width, height);
		tableU.setSize(getWidth(), getTableU_RatioHeight() * getHeight());
		tableD.setSize(getWidth(), getTableD_RatioHeight() * getHeight());
		// The four abstract methods run inside this constructor, before the subclass's own field
		// initializers have run, so implementations must not rely on subclass instance fields.
		tableU = initTableU();
		tableD = initTableD();
		
		// Cell heights come from the ratios: with height 200 and ratios 0.3 and 0.7, the upper
		// cell is 60 high and the lower one 140.
		add(tableU).size(getWidth(), getTableU_RatioHeight() * getHeight()); row();
		add(tableD).size(getWidth(), getTableD_RatioHeight() * getHeight());
	}
	public TableUD(float x, float y, float width, float height) {
		this(width, height);
		setPosition(x, y);
		
	}
	public abstract float getTableU_RatioHeight();
	public abstract float getTableD_RatioHeight();
	public abstract Table initTableU();
	public abstract Table initTableD();
	
}
