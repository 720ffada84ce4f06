/*
 * Lays out every ItemInfo as a 95×154 ItemVatPhamTB card in one horizontal row inside the scroll
 * table.
 */
package com.jalrerio.play.screen.tablelist.element;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.jalrerio.play.response.userhome.ItemInfo;

import java.util.ArrayList;

public class ItemVatPhamsScrollTB extends ScrollTable{
	ArrayList<ItemInfo> items;
	public ItemVatPhamsScrollTB(float width, float height,
			ArrayList<ItemInfo> items) {
		super();
		this.items = items;
		init(true, false, width, height);
	}

	@Override
	public void initContentTB() {
		contentTB = new Table();
		int count =0;
		for (ItemInfo itemInfo : items) {
			ItemVatPhamTB itemTB = new ItemVatPhamTB(95,154, itemInfo);
			// The first card pads only right and the last only left, so neighbours are always 20
			// apart.
			if(count ==0){
				contentTB.add(itemTB).size(95,154).padRight(10);
			}else if(count==items.size()-1){
				contentTB.add(itemTB).size(95,154).padLeft(10);
			}else{
				contentTB.add(itemTB).size(95,154).padRight(10).padLeft(10);
			}
			count++;
		}
	
	}

}
