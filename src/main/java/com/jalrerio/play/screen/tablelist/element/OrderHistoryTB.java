/*
 * Scrollable order history table: initTitle builds one row of header images, and initContent adds
 * one row per OrderHistoryData with five columns (index, date, name, price, status) and a
 * horizontal line after each row. Column widths are the col fractions of the table width. A row
 * whose status is "1" gets a clickable refund line that confirms, sends a cancel through
 * ItemShopDialog.INSTANCE and stores the row's scroll offset, so the reloaded history opens at
 * that row.
 */
package com.jalrerio.play.screen.tablelist.element;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.dialog.ICallBack;
import com.jalrerio.play.response.userhome.OrderHistoryData;
import com.jalrerio.play.screen.charging.SrcollObject;
import com.jalrerio.play.screen.login.ChangeColorClickListener;
import com.jalrerio.play.util.Util;

import java.util.ArrayList;

public class OrderHistoryTB extends SrcollObject {
	public static final float contentRowH = 25.4f;
	public static final float titleH = 15;
	/**
	 * The fractions add up to 1.0; for example, a width of 500 gives columns of 35, 125, 90, 75
	 * and 175.
	 */
	public static final float[]	col	= new float[] { .07f, .25f, .18f, .15f, .35f };
	private ArrayList<OrderHistoryData> orderHistoryDatas;
	private Image imgBG;
	public OrderHistoryTB(float width, float height,ArrayList<OrderHistoryData> orderHistoryDatas) {
		this.orderHistoryDatas = orderHistoryDatas;
		init(width, height);
	}

	@Override
	public float getTitleH() {
		return titleH;
	}
	public float getRowH() {
		return contentRowH;
	}

	@Override
	public void initContent() {
		// count starts at 1 and serves both as the shown row number and as the offset base: row 3
		// sits at (3-1)×25.4 = 50.8.
		int count = 1;
		contentTB.add(getHLine()).size(getWidth(), 1);
		contentTB.row();
		for (OrderHistoryData info : orderHistoryDatas) {
			// scroll offset of this row, restored after the history is reloaded
			final float scrollYHistory = (count-1) * getRowH();
			Table statusTB = new Table();
			statusTB.add(getSmallCenterLabel(info.statusComment));
			statusTB.row();
			// Only status "1" gets the green refund line and the click listener; other rows show
			// just the status comment.
			if("1".equals(info.status)){
				Label label = getSmallCenterLabel("Hoàn trả xu chơi tiếp");
				statusTB.add(label);
				label.setColor(Color.GREEN);
				new ChangeColorClickListener(statusTB){
					final OrderHistoryData data = info;
					@Override
					public void clicked(InputEvent event, float x, float y) {
						Util.showAlertDialog("Bạn chắc chắn muốn hoàn trả?", new ICallBack() {
							
							@Override
							public void call() {
								
								Util.showLoading();
								Util.removeAlertDialog();
								ItemShopDialog.INSTANCE.sendCancelOrderReq(data.orderId);
								ItemShopDialog.INSTANCE.scrollYHistory = scrollYHistory;
							}
						}, true);
					
						super.clicked(event, x, y);
					}
				};
			}
			// Spaces in the date and the name become line breaks so they fit the narrow columns.
			Table rowTable = addContentRow(getSmallCenterLabel(count + ""),
					getSmallCenterLabel(info.date.replace(" ", "\n")),
					getSmallCenterLabel(info.name.replace(" ", "\n")),
					getSmallCenterLabel(Util.formShortMoney(Util.toLongNotNull(info.price),false)),
					statusTB
					);
			// Even rows get a half-transparent white overlay and odd rows a red overlay at 0.3
			// alpha. Each overlay covers the full row and is added on top of its cells.
			if (count % 2 == 0) {					
				imgBG = new Image(AssetHelper.getInstance().userHomeAss.t1);
				imgBG.setBounds(0, 0, getWidth(), getRowH());
				rowTable.addActor(imgBG);
				imgBG.setColor(1,1, 1, 0.5f);
			}else {
				imgBG  = new Image(AssetHelper.getInstance().userHomeAss.t1);
				imgBG.setBounds(0, 0, getWidth(), getRowH());
				rowTable.addActor(imgBG);
				imgBG.setColor(1,0,0, 0.3f);
			}
			// Disabling touch on the overlay lets clicks pass through to the refund label
			// underneath.
			imgBG.setTouchable(Touchable.disabled);
			contentTB.add(getHLine()).size(getWidth(), 1);
			contentTB.row();
			count++;
		}
	
	}
	public Label getSmallCenterLabel(String text){
		Label label = new Label(text, AssetHelper.getInstance().commonAss.smallLS);
		label.setAlignment(Align.center);
		return label;
	}
	public Table addContentRow(Actor... cellActor) {
		float space = 7;
		Table rowTB = new Table();	
		for (int i = 0; i < cellActor.length; i++) {
			rowTB.add(cellActor[i]).size(getWidth()* col[i], getRowH());
			rowTB.add(getVLine()).size(1, getRowH()-space);
		}
		contentTB.add(rowTB).size(getWidth(), getRowH());
		contentTB.row();
		return rowTB;
	}
	public Image getVLine() {
		return new Image(AssetHelper.getInstance().commonAss.verticalLineTR);
	}
	public Image getHLine() {
		return new Image(AssetHelper.getInstance().userHomeAss.hLine);
	}
	@Override
	public void initTitle() {
		titleTB.center();
		titleTB.setClip(true);
		titleTB.setBackground(new Image(AssetHelper.getInstance().userHomeAss.t1).getDrawable());
		addTitleRow(AssetHelper.getInstance().userHomeAss.getImage("stt"),AssetHelper.getInstance().userHomeAss.getImage("ngay_giao_dich"),AssetHelper.getInstance().userHomeAss.getImage("vat_pham"),AssetHelper.getInstance().userHomeAss.getImage("menh_gia"),AssetHelper.getInstance().userHomeAss.getImage("trangthai"));
		
	}
	
	/**
	 * Header images are drawn at half their own size, centred in cells of the column width and row
	 * height; the divider lines are 15-7 = 8 tall.
	 */
	public void addTitleRow(Actor... cellActor) {	
		float space = 7;
		for (int i = 0; i < cellActor.length; i++) {	
			Table cellTable = new Table();
			cellTable.add(cellActor[i]).size(cellActor[i].getWidth()/2, cellActor[i].getHeight()/2);
			titleTB.add(cellTable).size(getWidth()*col[i], getRowH());
			titleTB.add(getVLine()).size(1, getTitleH()-space);
		}
	}

	@Override
	public float getScollWidth() {
		return getWidth();
	}

	@Override
	public float getScollHeight() {
		// The scroll area is 8 shorter than the table.
		return getHeight()-8;
	}


}
