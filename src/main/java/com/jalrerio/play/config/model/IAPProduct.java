/*
 * Holds one in-app product's id, platform type, price and value.
 */
package com.jalrerio.play.config.model;

public class IAPProduct {
	public String type;// android or ios
	public String id;// name key
	public String price;
	public long value;
	public Object product;

	public IAPProduct(String id, String type) {
		this.id = id;
		this.type = type;
	}
}
