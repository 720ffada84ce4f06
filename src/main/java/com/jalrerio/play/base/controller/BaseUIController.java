/*
 * Narrows the controller base to BaseUIScreen screens; its dialog button handling delegates to the
 * base class unchanged.
 */
package com.jalrerio.play.base.controller;

import com.jalrerio.play.base.dialog.ConfirmDialog;
import com.jalrerio.play.base.screen.BaseUIScreen;

public abstract class BaseUIController<T extends BaseUIScreen< ? >> extends BaseController<T> {

    @Override
    public void btnPressedDialog(ConfirmDialog confirmDialog, String tag) {
        super.btnPressedDialog(confirmDialog, tag);
    }

}
