/*
 * A ScrollPane over one widget with the given style, adding nothing else.
 */
package com.jalrerio.play.base.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

public class TPScrollPane extends ScrollPane {

	public TPScrollPane(Actor widget, ScrollPaneStyle style) {
		super(widget, style);
	}
}
