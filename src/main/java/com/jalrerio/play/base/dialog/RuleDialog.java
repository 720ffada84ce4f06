/*
 * Reuses ConfirmDialog's text label inside a vertical-only scroll pane fixed at 200 by 140, which
 * takes the label's place in the text cell.
 */
package com.jalrerio.play.base.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.asset.AssetHelper;

/**
 * A ConfirmDialog without buttons whose text scrolls, for long game rules.
 */
public class RuleDialog extends ConfirmDialog {

	public RuleDialog(String title) {
		super(title);
		ScrollPane scroll = new ScrollPane(textLb, AssetHelper.getInstance().commonAss.defaultSPS);
		scroll.setScrollingDisabled(true, false);
		textCell.setActor(scroll).size(200, 140);
		// Top-left so long text starts at the top of the scroll area.
		textLb.setAlignment(Align.topLeft);
	}
}
