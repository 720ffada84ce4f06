/*
 * Abstract table whose single cell holds a scroll pane around contentTB, which a subclass fills in
 * initContentTB; init calls that hook before wrapping, so a replaced contentTB is the one that
 * gets wrapped.
 */
package com.jalrerio.play.screen.tablelist.element;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.jalrerio.play.asset.AssetHelper;

public abstract class ScrollTable extends Table {
    /**
     * Builds nothing; init must be called before the table has any content.
     */
    public ScrollTable() {

    }

    public ScrollTable(boolean disableX, boolean disableY, float width, float height) {
        init(disableX, disableY, width, height);
    }

    public void init(boolean disableX, boolean disableY, float width, float height) {
        this.setSize(width, height);
        initContentTB();
        contentScroll = new ScrollPane(contentTB, AssetHelper.getInstance().commonAss.defaultSPS);
        // The flags go in swapped order, so ScrollTable(false, true, ...) disables horizontal
        // scrolling and keeps vertical scrolling.
        contentScroll.setScrollingDisabled(disableY, disableX);
        add(contentScroll).size(getWidth(), getHeight());
    }

    public abstract void initContentTB();

    public ScrollPane contentScroll;
    public Table contentTB = new Table();
}
