/*
 * Overlay group that shows one line of large text at mid-height and slides it across the screen
 * with a timed action sequence. It ignores touches, so play beneath it stays usable. The
 * constructor builds the label hidden, show places it and starts the slide, and reset cancels it.
 */
package com.jalrerio.play.base.layer;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.manager.ResolutionHelper;

/**
 * Shows a duty text across the middle of the screen for a while.
 */
public class DutyLayer extends Group {

	private Label textLb;

	public DutyLayer() {
		// Children are drawn without this group's own transform, which avoids a batch flush; the
		// group must stay unscaled and unrotated for that to look right.
		setTransform(false);
		setTouchable(Touchable.disabled);
		textLb = new Label("", AssetHelper.getInstance().commonAss.largeLS);
		textLb.setAlignment(Align.center);
		addActor(textLb);
		reset();
	}

	/**
	 * Stops a running effect and hides the text.
	 */
	public void reset() {
		textLb.clearActions();
		textLb.setVisible(false);
	}

	/**
	 * SLIDE moves the text in from the right edge to the centre, keeps it there for duration
	 * seconds, then moves it out past the left edge.
	 */
	public void show(String text, float duration, Transition transition) {
		float width = ResolutionHelper.getVirtualWidth();
		textLb.setText(text);
		textLb.pack();
		// Vertical centre; e.g. virtual height 480 and label height 40 give y = 220.
		float y = ResolutionHelper.getVirtualHeight() / 2 - textLb.getHeight() / 2;
		// Starts just past the right edge, off screen.
		textLb.setPosition(width, y);
		textLb.setVisible(true);
		if (transition == Transition.SLIDE) {
			// Slides in for 0.3 s to x = width/2 - labelWidth/2, holds, slides out for 0.3 s to x
			// = -labelWidth, then hides; e.g. width 800 and label 200 go 800 → 300 → -200.
			textLb.addAction(Actions.sequence(Actions.moveTo(width / 2 - textLb.getWidth() / 2, y, 0.3f),
					Actions.delay(duration), Actions.moveTo(-textLb.getWidth(), y, 0.3f), Actions.visible(false)));
		}
	}

	public enum Transition {
		SLIDE
	}
}
