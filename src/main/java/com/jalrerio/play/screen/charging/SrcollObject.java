/*
 * An abstract layout. init sizes the table, asks the subclass for its title and adds it as a
 * full-width row, then wraps the subclass's content in a scroll pane that scrolls only vertically
 * and is sized by the subclass.
 */
package com.jalrerio.play.screen.charging;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.jalrerio.play.asset.AssetHelper;

/**
 * A title row above a scrolling content table. Builds nothing until the subclass, having set its
 * data, calls init.
 */
public abstract class SrcollObject extends Table {
	public Table titleTB = new Table();
	public Table contentTB = new Table();
	public ScrollPane contentScroll;

	public void init(float width, float height) {
		setSize(width, height);
		initTitle();
		add(titleTB).size(getWidth(), getTitleH());
		row();
		initContent();
		// Content rows stack from the top of the pane when they are shorter than the pane.
		contentTB.top();
		contentScroll = new ScrollPane(contentTB, AssetHelper.getInstance().commonAss.defaultSPS);
		contentScroll.setScrollingDisabled(true, false);
		add(contentScroll).size(getScollWidth(), getScollHeight());
	}

	/**
	 * Rows default to the title height unless a subclass overrides this method.
	 */
	public float getRowH() {
		return getTitleH();
	}

	public abstract float getTitleH();

	public abstract void initTitle();

	public abstract void initContent();

	public abstract float getScollWidth();

	public abstract float getScollHeight();
}
