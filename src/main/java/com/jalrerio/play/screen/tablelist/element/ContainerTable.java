/*
 * Wraps one actor in a single-cell table that takes either the actor's current size or a given
 * size.
 */
package com.jalrerio.play.screen.tablelist.element;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * A table holding one actor, sized to that actor or to the given size. actorCell lets callers
 * adjust the actor's cell.
 */
public class ContainerTable extends Table {
	public Cell<?> actorCell;

	public ContainerTable(Actor actor) {
		// the actor fills the table: a wrapped label has no width of its own
		actorCell = add(actor).grow();
		// The size is copied once here, from the actor's size at this moment.
		setSize(actor.getWidth(), actor.getHeight());
	}

	public ContainerTable(Actor actor, float w, float h) {
		// The cell and the table both get w by h, so the actor is laid out at exactly that size.
		actorCell = add(actor).size(w, h);
		setSize(w, h);
	}
}
