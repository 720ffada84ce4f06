package com.jalrerio.play.screen.tablelist.element;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Two-column layout that gives an InfoTable 39% of its width on the left and a WinLoseTable 60% on
 * the right, both at full height. For a 500-wide table the columns are 195 and 300, leaving 5
 * unassigned. initTableL and initTableR store the tables they build in tableL and tableR and also
 * return them.
 */
public class AboutMeTable extends TableLR{


    public AboutMeTable(float width , float height) {
        super(width, height);
    }

    public AboutMeTable(float x,float y,float width , float height) {
        super(x,y,width, height);
    }

    @Override
    public Table initTableL() {
        tableL = new InfoTable(getWidth() * tableL_RatioWidth, getHeight());
        return tableL;
    }

    @Override
    public Table initTableR() {
        tableR = new WinLoseTable(getWidth() * tableR_RatioWidth, getHeight());
        return tableR;
    }

    private static final float tableL_RatioWidth = 0.39f;
    private static final float tableR_RatioWidth = 0.6f;

    @Override
    public float getTableL_RatioWidth() {
        return tableL_RatioWidth;
    }

    @Override
    public float getTableR_RatioWidth() {
        return tableR_RatioWidth;
    }
}
