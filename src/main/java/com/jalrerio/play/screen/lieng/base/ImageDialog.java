/*
 * Offers three carrier buttons in a confirm dialog and records the one pressed as its index in
 * carriers.
 */
package com.jalrerio.play.screen.lieng.base;

import com.jalrerio.play.base.dialog.ConfirmDialog;
import com.jalrerio.play.base.dialog.ICallBack;

/**
 * Carrier choice for an SMS: Viettel (0), Vinaphone (1) or Mobifone (2). Each button sends tag
 * "done" to the listener; loai tells the listener which SMS it is for.
 */
public class ImageDialog extends ConfirmDialog {
	public int loai;
	/**
	 * Starts at 0, the Viettel value, so reading it before any press gives Viettel.
	 */
	private int carrier;

	public ImageDialog(String title) {
		super(title);
		setText("Vui lòng chọn nhà mạng");
		String[] carriers = { "Viettel", "Vinaphone", "Mobifone" };
		for (int i = 0; i < carriers.length; i++) {
			// Each iteration gets its own copy of i, since the anonymous callback can only capture
			// an effectively final value.
			final int c = i;
			button(carriers[i], "done", new ICallBack() {
				@Override
				public void call() {
					carrier = c;
				}
			});
		}
	}

	public int getCarrier() {
		return carrier;
	}
}
