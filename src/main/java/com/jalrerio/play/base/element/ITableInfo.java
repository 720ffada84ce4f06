/*
 * Subclasses lay out their own labels and refresh them in update().
 */
package com.jalrerio.play.base.element;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The table's own information shown in a game screen; update() reads the current table.
 */
public abstract class ITableInfo extends Group {

	public abstract void update();
}
