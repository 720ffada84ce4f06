/*
 * Adds two dialogs to the base screen: a reusable charging suggestion whose result goes to the
 * controller, and a plain notice built afresh on each call.
 */
package com.jalrerio.play.base.screen;

import com.jalrerio.play.base.controller.IController;
import com.jalrerio.play.base.dialog.ConfirmDialog;

/**
 * Screen of a BaseUIController, with the charging suggestion and info dialogs.
 */
public abstract class BaseUIScreen<T extends IController> extends BaseScreen<T> {

	public ConfirmDialog chargingSuggestDialog;

	public BaseUIScreen(IController controller) {
		super(controller);
	}

	/**
	 * "ok" is handled by the controller, which then asks for the charging list.
	 */
	public void showChargingSuggestDialog(String msg) {
		// Built and wired only once; later calls just change the text and show the same dialog
		// again.
		if (chargingSuggestDialog == null) {
			chargingSuggestDialog = new ConfirmDialog("Thông Báo");
			chargingSuggestDialog.button("Nạp xu", "ok");
			chargingSuggestDialog.setListener(controller);
		}
		chargingSuggestDialog.setText(msg);
		chargingSuggestDialog.show(stage);
	}

	public void showInfoDialog(String msg) {
		ConfirmDialog dialog = new ConfirmDialog("Thông Báo");
		dialog.button("OK", "ok");
		dialog.setText(msg);
		dialog.show(stage);
	}
}
