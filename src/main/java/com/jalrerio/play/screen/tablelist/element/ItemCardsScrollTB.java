/*
 * Reuses the item tab's scroll table unchanged, passing its size and the card items straight to
 * ItemVatPhamsScrollTB.
 */
package com.jalrerio.play.screen.tablelist.element;

import com.jalrerio.play.response.userhome.ItemInfo;

import java.util.ArrayList;

/**
 * The scratch card tab: the same row of exchangeable items as the item tab, filled with card items.
 */
public class ItemCardsScrollTB extends ItemVatPhamsScrollTB {
	public ItemCardsScrollTB(float width, float height, ArrayList<ItemInfo> items) {
		super(width, height, items);
	}
}
