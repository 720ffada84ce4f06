/*
 * Adds the check box in a new panel row after the button row; callers read noInviteCb directly.
 */
package com.jalrerio.play.base.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.jalrerio.play.asset.AssetHelper;

/**
 * A ConfirmDialog with a yes and a no button and a check box under the text. The buttons only run
 * their callbacks; the callbacks decide whether the dialog hides.
 */
public class YesNoDialog extends ConfirmDialog {

	public CheckBox noInviteCb;

	public YesNoDialog(String title) {
		super(title);
		noInviteCb = new CheckBox("Không nhận lời mời", AssetHelper.getInstance().commonAss.checkCbStyle);
		noInviteCb.getImageCell().size(16);
		panel.row();
		panel.add(noInviteCb).left().padTop(4);
	}

	public void initYesButton(String text, ICallBack onClick) {
		// addButton skips result(), so there is no listener call and no hide; buttons appear in
		// call order.
		addButton(text, onClick);
	}

	public void initNoButton(String text, ICallBack onClick) {
		addButton(text, onClick);
	}
}
