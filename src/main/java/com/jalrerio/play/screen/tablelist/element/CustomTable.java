/*
 * Base table for list rows that keeps its width limit in maxWidth and starts at exactly that
 * width.
 */
package com.jalrerio.play.screen.tablelist.element;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * A table row base that starts maxWidth wide.
 */
public class CustomTable extends Table {

    protected float maxWidth;

    public CustomTable(float maxWidth) {
        this.maxWidth = maxWidth;
        setWidth(maxWidth);
    }
}
