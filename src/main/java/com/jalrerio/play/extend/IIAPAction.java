package com.jalrerio.play.extend;

import com.jalrerio.play.config.model.IAPProduct;

/**
 * Platform hook for in-app billing.
 */
public interface IIAPAction {
	/**
	 * Buys the product in the store; returns the encoded receipt, or null when it is not paid.
	 */
	String purchase(IAPProduct product);
}
