/*
 * Prompts for an account name in a confirm dialog whose hide is gated by dontExit. After OK, the
 * listener decides by setting dontExit whether the dialog stays up. The close image resets
 * dontExit to 0.
 */
package com.jalrerio.play.screen.lieng.base;

import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.actor.TPTextField;
import com.jalrerio.play.base.dialog.ConfirmDialog;
import com.jalrerio.play.base.dialog.ICallBack;

/**
 * Asks for an account name. OK sends tag "yes" to the listener, which sets dontExit to 1 to keep
 * the dialog open when the input is refused.
 */
public class Textboxdialog extends ConfirmDialog {
	public int dontExit;
	private TPTextField textTF;

	public Textboxdialog(String title) {
		super(title);
		textTF = new TPTextField("", AssetHelper.getInstance().loginAss.dialogTextFieldStyle);
		textTF.setMessageText("Tên tài khoản");
		// The text cell gets the input field in place of text, sized 180 by 25.
		textCell.setActor(textTF).size(180, 25);
		button("OK", "yes");
		// The close image always closes.
		whenCloseClick = new ICallBack() {
			@Override
			public void call() {
				dontExit = 0;
			}
		};
	}

	public String getTextboxString() {
		return textTF.getText();
	}

	@Override
	public void hide() {
		// While dontExit stays 1, every later hide is ignored until it is set back to 0.
		if (dontExit == 0) {
			super.hide();
		}
	}
}
