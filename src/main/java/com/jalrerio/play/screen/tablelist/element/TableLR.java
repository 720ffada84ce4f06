/*
 * Two-column table whose left and right parts and width ratios come from a subclass, with the left
 * cell padded by the unused ratio. Width 100 with ratios 0.3 and 0.6 gives 30, a 10 gap, then 60.
 */
package com.jalrerio.play.screen.tablelist.element;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

public abstract class TableLR extends Table {
    Table tableL, tableR;

    public TableLR(float width, float height) {
        setSize(width, height);

        // These hooks run inside the superclass constructor, before subclass field initializers.
        tableL = initTableL();
        tableR = initTableR();

        add(tableL).size(getTableL_RatioWidth() * getWidth(), getHeight()).padRight((1 - getTableL_RatioWidth() - getTableR_RatioWidth()) * getWidth());
        add(tableR).size(getTableR_RatioWidth() * getWidth(), getHeight());
    }

    public TableLR(float x, float y, float width, float height) {
        this(width, height);

        setPosition(x, y);
    }

    abstract public Table initTableL();

    abstract public Table initTableR();

    abstract public float getTableL_RatioWidth();

    abstract public float getTableR_RatioWidth();
}
