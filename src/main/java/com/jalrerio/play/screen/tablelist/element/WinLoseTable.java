/*
 * Shows per-zone win/loss counts from the last GetPlayerInfoResponse as a titled, scrollable list.
 * Each GameStatistic becomes one row: a zone logo followed by total, win and loss cells built by
 * getSumStyleTB. The data is read once, at construction, so later responses do not refresh the
 * table.
 */
package com.jalrerio.play.screen.tablelist.element;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.datamodel.Zone;
import com.jalrerio.play.response.common.GetPlayerInfoResponse;
import com.jalrerio.play.screen.charging.RowTable;
import com.jalrerio.play.screen.playerinfo.GameStatistic;

public class WinLoseTable extends Table {
	/**
	 * Column width fractions handed to each RowTable; they sum to 1.
	 */
	final float[] cols = new float[] { 0.4f, 0.2f, 0.2f, 0.2f };

	public WinLoseTable(float width, float height) {
		setSize(width, height);
		final Image title = new Image(AssetHelper.getInstance().userHomeAss.ico_tilethangthua);

		ScrollTable scrollTB = new ScrollTable(false, true, getWidth(), getHeight() - 20) {
			@Override
			public void initContentTB() {
				contentTB = new Table();
				contentTB.top();
				contentTB.setSize(getWidth(), getHeight());
				
				// Reads the static response instance, so it must already be filled before
				// construction. A null list leaves the content empty.
				if(GetPlayerInfoResponse.instance.gameStatList != null) {
					for(GameStatistic stat : GetPlayerInfoResponse.instance.gameStatList) {
						addRowToContentTB(stat);
					}
				}
			}
			private void addRowToContentTB(GameStatistic stat) {
				Zone zone = AssetHelper.getInstance().getZone(stat.zoneId);
				// getHeight here is the scroll table's height, not the outer table's. A 210-high
				// scroll area gives rows (210 - 10) / 5 = 40 high, about five visible at once.
				RowTable row = new RowTable(cols, getWidth(), (getHeight() - 10 ) /5);
				
				if(zone != null) {
					Image image = new Image(zone.zoneTR);

					Table logoTable = new Table();
					logoTable.add(image).size(66.57143f, 18.285715f); 
					System.out.println(image.getWidth() / 3.5f + "  " + image.getHeight() / 3.5f);
					row.addCellToRow(logoTable);
				} else row.addCellToRow(new Image());
				// The total is computed as winTotal + loseTotal, not read from the data.
				row.addCellToRow(getSumStyleTB("T\u1ed5ng", stat.winTotal + stat.loseTotal, Color.CYAN));					
				row.addCellToRow(getSumStyleTB("Th\u1eafng", stat.winTotal, Color.YELLOW));	
				row.addCellToRow(getSumStyleTB("Thua", stat.loseTotal, Color.GREEN));	
				
				contentTB.add(row).size(row.getWidth(), row.getHeight()).padLeft(7);
				contentTB.row();
				
			}
		};
		
		scrollTB.setBackground(new NinePatchDrawable(AssetHelper.getInstance().userHomeAss.box));
		
		add(title).size(title.getWidth() / 2f, title.getHeight() / 2f).padBottom(5);
		row();
		add(scrollTB).size(scrollTB.getWidth(), scrollTB.getHeight()).padBottom(20);
	}

	/**
	 * Stacks a caption over a coloured value, each cell sized to its label's size when built.
	 */
	public Table getSumStyleTB(String name, int value, Color color) {
		Table table = new Table();
		table.center();
		Label nameLB = new Label(name, AssetHelper.getInstance().commonAss.smallLS);
		Label valueLB = new Label("" + value, AssetHelper.getInstance().commonAss.smallLS);
		valueLB.setColor(color);
		
		table.add(nameLB).size(nameLB.getWidth(), nameLB.getHeight());
		table.row();
		table.add(valueLB).size(valueLB.getWidth(), valueLB.getHeight());
		
		return table;
	}
}
