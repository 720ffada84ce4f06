/*
 * Modal-style dialog base. A half-transparent black strip, 240 high and as wide as the virtual
 * screen, sits behind a centered background panel that holds a title table above a content table.
 * Subclasses fill both tables through initTitle and initContent, which the constructor calls
 * before it sizes the panel. show then adds the dialog to a stage, and optional helpers add a
 * close icon, input fields and centered labels.
 */
package com.jalrerio.play.base;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.actor.TPTextField;
import com.jalrerio.play.manager.ResolutionHelper;
import com.jalrerio.play.screen.login.ChangeColorClickListener;

public abstract class CustomDialog extends Table{
	public Image dimIM;
	public Image showBackGrondIM;
	public Image titleIM;
	public Image closeIM;
	public Table showTable;
	public Table titleTB;
	public Table contentTB;
	public float tableW;
	public float tableH;
	public float titleTB_W;
	public float titleTB_H;
	public float contentTB_W;
	public float contentTB_H;
	
	/**
	 * Each dialog appends itself here during construction.
	 */
	public static Array<CustomDialog> instances = new Array<CustomDialog>();

	public CustomDialog(float tableW, float tableH, float titleTB_W,
			float titleTB_H, float contentTB_W, float contentTB_H) {
		instances.add(this);
		this.tableW = tableW;
		// Panel height is clamped to at least 106, so a request of 80 yields 106; the layout below
		// uses this.tableH, not the raw parameter.
		this.tableH = tableH>106?tableH:106;
		this.titleTB_W = titleTB_W;
		this.titleTB_H = titleTB_H;
		this.contentTB_W = contentTB_W;
		this.contentTB_H = contentTB_H;
		
		center();
		
		dimIM = new Image(AssetHelper.getInstance().commonAss.onePixel);
		showBackGrondIM = new Image(AssetHelper.getInstance().dialogAss.confirmDialogBgNP);
		titleIM = new Image(AssetHelper.getInstance().commonAss.settingDialogIconTR);

		dimIM.setSize(ResolutionHelper.getVirtualWidth(), 240);
		dimIM.setColor(0, 0, 0, .6f);

		setSize(dimIM.getWidth(), 240);
		showTable = new Table();
		showTable.background(showBackGrondIM.getDrawable());
		showTable.align(Align.center);
		
		titleTB = new Table();
		contentTB = new Table();
		
		// These are called from this constructor, so subclass overrides run before the subclass's
		// own field initializers and constructor body.
		initTitle();
		initContent();

		showTable.setSize(tableW, this.tableH);
		
		addActor(dimIM);
		add(showTable).size(tableW, this.tableH);
		// The title gets 40/212 of the panel height and the content 172/212; for a 212-high panel
		// that is 40 and 172.
		showTable.add(titleTB).size(showTable.getWidth(),showTable.getHeight()*40/212f).padTop(10);
		showTable.row();
		showTable.add(contentTB).size(showTable.getWidth(),showTable.getHeight()*172/212f);
		
		titleTB.center();
		contentTB.center();
	}
	public abstract void initTitle();
	public abstract void initContent();

	/**
	 * 设置右上角关闭按钮
	 */
	public void enableCloseBT(){
		closeIM = new Image(AssetHelper.getInstance().dialogAss.cancelBtnIBS.up);
		// The icon is placed at absolute coordinates measured from the panel's top-right corner,
		// using the image's natural size before setSize shrinks it to 11 by 12.
		closeIM.setPosition(tableW-12-closeIM.getWidth()/2,tableH-6-closeIM.getHeight()/2);
		closeIM.setSize(11, 12);
		showTable.addActor(closeIM);
		new ChangeColorClickListener(closeIM){
			@Override
			public void click() {
				// Removes the whole dialog, dim strip included, from its parent.
				CustomDialog.this.remove();
			}
		};
		
		closeIM.toFront();
	}
	public void enableCloseBT(boolean visible){
		enableCloseBT();
		closeIM.setVisible(visible);
	}
	public void show(Stage stage) {
		// A null stage is ignored and the dialog is not shown.
		if (stage != null) {
			stage.addActor(this);
		}
	}
	
	
	//-----------------------------------
	public TPTextField initField(Table parentTB,TextureRegion region,String textHint,boolean isEnablePW){
		// Adds a new row to parentTB holding one 128 by 24 cell. The text field is added with
		// addActor, so it overlaps the cell instead of being laid out; the 12 by 12 icon with 7.5
		// padding is the laid-out child. Returns the field so callers can read its text.
		Image image = new Image(region);

		parentTB.row();
		Table fieldTB = new Table();
		fieldTB.align(Align.left);
		TPTextField field = new TPTextField("",AssetHelper.getInstance().loginAss.dialogTextFieldStyle);
		field.setTextFieldListener(new TextField.TextFieldListener() {

			@Override
			public void keyTyped(TextField textField, char key) {
				// Pressing Enter closes the on-screen keyboard.
				if (key == '\n')
					textField.getOnscreenKeyboard().show(false);
			}
		});
		// Password mode masks each typed character as '*'.
		if(isEnablePW){
			field.setPasswordMode(true); 
			field.setPasswordCharacter('*');
		}
		field.setMessageText(textHint);
		field.setColor(1f, 1f, 1f, .5f);
		
		fieldTB.addActor(field);

		field.setSize(128,24);//要设置文本框的宽度，不然高度修改不了

		fieldTB.add(image).size( 12, 12).pad(7.5f);//因为有点空隙，调整padpad
		
		parentTB.add(fieldTB).size(128, 24);
		return field;
	}
	
	/**
	 * centerFont
	 * @param text
	 */
	public Table getAlearMediumFonttLabel(String text) {
		// The label is centered without wrapping, inside a cell as wide as the dialog minus 10;
		// the cell width, not the 50 set on the label, decides its laid-out width.
		Label label = new Label(text,AssetHelper.getInstance().commonAss.mediumLS);
		
		label.setAlignment(Align.center);
		label.setWrap(false);
		label.setWidth(50);
		Table table = new Table();
		table.add(label).width(this.getWidth()-10);

		return table;
	}
}
