/*
 * Builds one fixed-layout card for an ItemInfo in four stacked rows: a two-line name, an image, a
 * price and an exchange button. The image starts as a local placeholder and is replaced when
 * ImageNetManager finishes loading it. The button asks for confirmation, sends an ItemOrderRequest
 * and registers ItemShopDialog.INSTANCE as the listener, so the order reply is handled by the shop
 * dialog.
 */
package com.jalrerio.play.screen.tablelist.element;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.dialog.ICallBack;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.imagenet.ImageNetData;
import com.jalrerio.play.imagenet.ImageNetManager;
import com.jalrerio.play.request.userhome.ItemOrderRequest;
import com.jalrerio.play.response.userhome.ItemInfo;
import com.jalrerio.play.screen.login.ChangeColorClickListener;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.util.Util;

public class ItemVatPhamTB extends Table {
	private Image imageOnServer;
	private Table nameTable;

	public ItemVatPhamTB(int width, int height, final ItemInfo itemInfo) {
		setSize(width, height);
		top();
		setBackground(new Image(AssetHelper.getInstance().userHomeAss.itemTab).getDrawable());
		// The name is upper-cased, then split into two lines by getItemShopLabel3.
		ContainerTable itemNameLB  = new ContainerTable(getItemShopLabel3(itemInfo.name.toUpperCase()));
		itemNameLB.actorCell.padTop(0);
		nameTable = new Table();
		nameTable.add(itemNameLB).size(100, itemNameLB.getHeight());
		add(nameTable).size(100,35);
		row();
		imageOnServer = new Image(AssetHelper.getInstance().userHomeAss.getTextureRegionDrawable("vatpham_a"));	
		add(imageOnServer).size(83, 52);
		// The image field is the cache key, and the URL is the core config's giftlink followed by
		// the same field. On error only a log line is printed, so the placeholder stays.
		ImageNetManager.getInstance().showImage(itemInfo.image, ConfigManager.getInstance().getCoreData().giftlink+itemInfo.image, new ImageNetData.ImageNetHandler() {

			@Override
			public void onError() {
				 System.out.println("ko lay' dc anh");
			}

			@Override
			public void onComplete(TextureRegion region) {
				imageOnServer.setDrawable(new TextureRegionDrawable(region));
			}
		});
		row();
		// The price string is parsed to a long and shown in short money form.
		Label priceLabel = getItemShopLabel2(Util.formShortMoney(Util.toLongNotNull(itemInfo.price),false));
		Table valueTB = new Table();
		// The GlyphLayout measures the price text in the label's own font, so the price cell is
		// exactly one rendered line tall.
		GlyphLayout priceLayout = new GlyphLayout();
		priceLayout.setText(priceLabel.getStyle().font, priceLabel.getText());
		valueTB.add(priceLabel).height(priceLayout.height);
		add(valueTB).size(getWidth(),15).padTop(6);
		row();
		final TextButton cornfirm = new TextButton("Đổi",AssetHelper.getInstance().commonAss.btn_ItemShopStyle);
		cornfirm.getStyle().up = new TextureRegionDrawable(AssetHelper.getInstance().userHomeAss.btn_doi);	
		cornfirm.getLabel().setColor(new Color(104/255f, 44/255f, 0, 1));
		add(cornfirm).size(54,23).padTop(5);
		new ChangeColorClickListener(cornfirm){

			@Override
			public void click() {
			
				// Loading is shown and the alert removed before the order is sent; the reply later
				// hides loading in ItemShopDialog.receiveNotification.
				Util.showAlertDialog("Bạn có chắc chắn muốn đổi?", new ICallBack() {
					
					@Override
					public void call() {
						Util.showLoading();
						Util.removeAlertDialog();
						ItemOrderRequest req = new ItemOrderRequest(itemInfo.itemID);
						SocketController.getInstance().send(req);
						SocketController.getInstance().addResponseListener(ItemShopDialog.INSTANCE);	
					}
				}, true);
				
			}};
	}
	
	
	/**
	 * Returns a label at half font scale, sized 50 by 13 and aligned to the bottom.
	 */
	public Label getItemShopLabel(String text){
		Label label = new Label(text, AssetHelper.getInstance().userHomeAss.itemCardFontSTyle);
		label.setFontScale(0.5f);
		label.setSize(50,13);
		label.setAlignment(Align.bottom);
		return label;
	}
	
	public Label getItemShopLabel2(String text){
		Label label = new Label(text, AssetHelper.getInstance().commonAss.largeLS);
		label.setAlignment(Align.center);
	
		return label;
	}
	
	/**
	 * Inserts a newline before the first space found at an index greater than 3, and keeps that
	 * space at the start of the second line. For example, "THE CAO 10K" has spaces at 3 and 7; 3
	 * is skipped, giving "THE CAO\n 10K". Text with no such space stays unchanged.
	 */
	public Label getItemShopLabel3(String text){
		String wrappedText = text;
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if(chars[i]==' '&&i>3){
				wrappedText = text.substring(0,i)+"\n"+text.substring(i);
				break;
			}
		}
		Label label = new Label("", AssetHelper.getInstance().userHomeAss.taoFontSTyle);
		label.setAlignment(Align.top);
		label.setText(wrappedText);
		label.setWrap(true);
		return label;
	}
}
