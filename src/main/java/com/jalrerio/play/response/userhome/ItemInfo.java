/*
 * Holds one item's fields as strings; the constructor prefixes the image with the item/ folder, so
 * pass a bare file name.
 */
package com.jalrerio.play.response.userhome;

public class ItemInfo {
	public String itemID;
	public String name;
	public String price;
	public String image;
	public String type;

	public ItemInfo(String itemID, String name, String price, String image,
			String type) {
		super();
		this.itemID = itemID;
		this.name = name;
		this.price = price;
		this.image = "item/" + image;
		this.type = type;
	}

}
