/*
 * Queues one login atlas and, once the AssetManager has loaded it, builds the regions, text field
 * style and check box style in its public fields. The text field style repeats LoginAsset's
 * construction but uses region dangkybar. Both styles take their font from the common asset on the
 * AssetHelper singleton, which must already be populated before get.
 */
package com.jalrerio.play.asset;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.jalrerio.play.base.actor.TPScalableNinePatch;

public class NewLoginAsset extends IAsset {

	public TextureRegion bg_dangkiTR;
	public TextField.TextFieldStyle dialogTextFieldStyle;
	public TextureRegion personalTR;
	public TextureRegion lockTR;
	public TextureRegion btn_dangnhapTR;
	public CheckBox.CheckBoxStyle checkCbStyle;
	public TextureRegion btn_dangkyTR;
	public TextureRegion btn_fbTR;

	public NewLoginAsset(AssetHelper assetHelper) {
		super(assetHelper);
	}

	@Override
	public void load(LoadCompleteListener completeListener) {
		String fileName = "texture/newlogin-pack.pack";
		assetHelper.getAssetManager().load(assetHelper.getTexureRootPath() + fileName, TextureAtlas.class);
	}

	@Override
	public void get() {
		String fileName = "texture/newlogin-pack.pack";
		TextureAtlas atlas = assetHelper.getAssetManager().get(assetHelper.getTexureRootPath() + fileName, TextureAtlas.class);

		bg_dangkiTR = atlas.findRegion("dangky");

		dialogTextFieldStyle = new TextField.TextFieldStyle();
		dialogTextFieldStyle.fontColor = Color.WHITE;
		dialogTextFieldStyle.font = AssetHelper.getInstance().commonAss.smallFont;
		dialogTextFieldStyle.cursor = new TextureRegionDrawable(AssetHelper.getInstance().commonAss.onePixel);
		// Border sizes are half the constructor arguments (20→10, 16→8, 17→8.5); the drawable
		// padding set after wrapping insets the text by 25 on the left and 15 at top and bottom.
		TPScalableNinePatch fieldPatch = new TPScalableNinePatch(atlas.findRegion("dangkybar"), 20, 20, 16, 17);
		fieldPatch.setLeftWidth(10);
		fieldPatch.setRightWidth(10);
		fieldPatch.setTopHeight(8);
		fieldPatch.setBottomHeight(8.5f);
		dialogTextFieldStyle.background = new NinePatchDrawable(fieldPatch);
		dialogTextFieldStyle.background.setLeftWidth(25);
		dialogTextFieldStyle.background.setTopHeight(15);
		dialogTextFieldStyle.background.setBottomHeight(15);

		// Unlike IAsset.findRegion, these calls pass any exception from the lookup up to the
		// caller of get; a missing name still yields null.
		personalTR = atlas.findRegion("user-icon");
		lockTR = atlas.findRegion("pasword-icon");
		btn_dangnhapTR = atlas.findRegion("dangnhap-blt");
		btn_dangkyTR = atlas.findRegion("dangky-blt");
		btn_fbTR = atlas.findRegion("fb-blt");

		// Font colour follows state: white normally, yellow when checked, gray when disabled; the
		// box swaps between regions uncheck and check-box.
		checkCbStyle = new CheckBox.CheckBoxStyle();
		checkCbStyle.font = AssetHelper.getInstance().commonAss.smallFont;
		checkCbStyle.font = AssetHelper.getInstance().commonAss.smallFont;
		checkCbStyle.disabledFontColor = Color.GRAY;
		checkCbStyle.checkedFontColor = Color.YELLOW;
		checkCbStyle.fontColor = Color.WHITE;
		checkCbStyle.checkboxOff = new TextureRegionDrawable(atlas.findRegion("uncheck"));
		checkCbStyle.checkboxOn = new TextureRegionDrawable(atlas.findRegion("check-box"));

	}

	@Override
	public void unload() {

	}
}
