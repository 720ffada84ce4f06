/*
 * Desktop purchase hook; it makes no purchase and always returns null.
 */
package com.jalrerio.play.desktop;

import com.jalrerio.play.config.model.IAPProduct;
import com.jalrerio.play.extend.IIAPAction;

/**
 * Desktop has no in-app billing.
 */
public class DesktopIAPAction implements IIAPAction {
	@Override
	public String purchase(IAPProduct product) {
		// no store here: every purchase answers unpaid
		return null;
	}
}
