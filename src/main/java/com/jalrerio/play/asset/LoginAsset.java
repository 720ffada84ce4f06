/*
 * Queues the login background image, the login atlas and the splash atlas, then in get wraps them
 * into the regions, nine-patches, bitmap font and widget styles held in its public fields. get
 * must run after the AssetManager has finished all three files. The common asset on the
 * AssetHelper singleton must also already hold smallFont and onePixel, because the text field
 * style reads both. Most regions are fetched through IAsset.findRegion, so a name missing from the
 * atlas leaves its field null instead of failing in get.
 */
package com.jalrerio.play.asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.jalrerio.play.base.actor.TPScalableNinePatch;

public class LoginAsset extends IAsset {
	public TextureAtlas.AtlasRegion icon_gp;
	public TextureAtlas.AtlasRegion icon_fb;
	public TextureAtlas.AtlasRegion lock;
	public TextureAtlas.AtlasRegion icon_dangky;
	public TextureAtlas.AtlasRegion person;
	public TextureAtlas.AtlasRegion btn_dangki;
	public TextureAtlas.AtlasRegion phone;
	public TextureAtlas.AtlasRegion btn_dangnhap;
	public TextureAtlas.AtlasRegion bg_dangki;
	public TextureAtlas.AtlasRegion btn_choingay;
	public TextureRegion btnLogNormalRg;
	public TextureRegion tableRg;
	public TextureRegion logoTR;
	/**
	 * Nine-patch built in get from region btnNap with halved border sizes; unlike its neighbours
	 * it is a patch, not a plain region.
	 */
	public TPScalableNinePatch btn_NapRg;
	public TextureRegion btnLoginRg;
	public TextureRegion registerRg;
	public TextureRegion login_cardRg;
	public TextureRegion fbHeaderRg;
	public TextureRegion fbLogoRg;
	public TextureRegion closeRg;
	public TextureRegion norHeaderRg;
	public TextureRegion norLogoRg;
	public TextureRegion gooHeaderRg;
	public TextureRegion gooLogoRg;
	public TextureRegion tabLoginSelectRg;
	public TextureRegion tabLoginUnSelectRg;
	public TextureRegion tabRegSelectRg;
	public TextureRegion tabRegUnSelectRg;
	public TextureRegion nenRg;
	public TextureRegion giftCodeRg;
	public TextureRegion giftCodeHeadRg;

	public TextureRegion iconThe;
	public TextureRegion iconCardRg;
	public TextureRegion iconRechardRg;
	public TextureRegion iconLoginRg;

	public TextureRegion iconUserRg;
	public TextureRegion iconPassRg;

	public TextureRegion iconValueRg1, iconValueRg2, iconValueRg3;
	public TextureRegion iconCoinRg1, iconCoinRg2, iconCoinRg3;
	public TextureRegion iconKichHoat;

	public TextureRegion viettelBtnRg;
	public TextureRegion mobiBtnRg;
	public TextureRegion vinaBtnRg;
	public TextureRegion km100RG;
	public TextureRegion km150RG;
	public TextureRegion km200RG;
	public TextureRegion km250RG;
	public TextureRegion km300RG;

	public TPScalableNinePatch loginField;

	public TextField.TextFieldStyle dialogTextFieldStyle;

	public Label.LabelStyle shopLabelStyle;
	public BitmapFont shopFont;
	public TextButton.TextButtonStyle chargingTBS;

	public Texture background;

	public LoginAsset(AssetHelper assetHelper) {
		super(assetHelper);
	}

	@Override
	public void load(LoadCompleteListener completeListener) {
		String fileName = "texture/login-bg.jpg";
		assetHelper.getAssetManager().load(assetHelper.getTexureRootPath() + fileName, Texture.class);
		String fileLogin = "texture/login-pack.pack";
		// splash.pack is also queued by SplashAsset. AssetManager counts each load of the same
		// path, so while this class holds a reference, SplashAsset.unload does not dispose the
		// atlas that logoTR comes from.
		assetHelper.getAssetManager().load(assetHelper.getTexureRootPath() + fileLogin, TextureAtlas.class);
		String fileSplash = "texture/splash.pack";
		assetHelper.getAssetManager().load(assetHelper.getTexureRootPath() + fileSplash, TextureAtlas.class);

	}

	@Override
	public void get() {
		String fileName = "texture/login-bg.jpg";
		background = assetHelper.getAssetManager().get(assetHelper.getTexureRootPath() + fileName);
		// Linear filtering smooths the image when it is drawn scaled, instead of the
		// nearest-neighbour default.
		background.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		String fileSplash = "texture/splash.pack";
		// Same splash atlas that SplashAsset uses; only its logo region is taken here.
		TextureAtlas atlasSplash = assetHelper.getAssetManager().get(assetHelper.getTexureRootPath() + fileSplash, TextureAtlas.class);
		logoTR = atlasSplash.findRegion("logo");

		String fileLogin = "texture/login-pack.pack";
		TextureAtlas atlas = assetHelper.getAssetManager().get(assetHelper.getTexureRootPath() + fileLogin, TextureAtlas.class);
		// The font's glyph image comes from region shop_font in this atlas, while its .fnt
		// description is read straight from internal files rather than through the AssetManager.
		shopFont = new BitmapFont(Gdx.files.internal("data/font/shop_font.fnt"), atlas.findRegion("shop_font"));
		closeRg = findRegion(atlas, "btn_close");
		iconThe = findRegion(atlas, "icon_the");
		// Each border size set below is half the matching constructor argument: 4→2 for left and
		// right, 6→3 for top and bottom.
		TPScalableNinePatch napBtnPatch = new TPScalableNinePatch(atlas.findRegion("btnNap"), 4, 4, 6, 6);
		napBtnPatch.setLeftWidth(2);
		napBtnPatch.setRightWidth(2);
		napBtnPatch.setTopHeight(3);
		napBtnPatch.setBottomHeight(3);
		btn_NapRg = napBtnPatch;
		// Scaling the font data affects every user of shopFont, including shopLabelStyle set
		// below.
		shopFont.getData().setScale(assetHelper.getScaleWorldToAssetSizeDesign());

		dialogTextFieldStyle = new TextField.TextFieldStyle();
		dialogTextFieldStyle.fontColor = Color.WHITE;

		// Font and cursor come from the common asset on the AssetHelper singleton, not from this
		// atlas, so that asset must already be populated or these stay null.
		dialogTextFieldStyle.font = AssetHelper.getInstance().commonAss.smallFont;

		dialogTextFieldStyle.cursor = new TextureRegionDrawable(AssetHelper.getInstance().commonAss.onePixel);

		// Border sizes are again half the constructor arguments: 20→10, 20→10, 16→8, 17→8.5.
		TPScalableNinePatch fieldPatch = new TPScalableNinePatch(atlas.findRegion("tab"), 20, 20, 16, 17);
		fieldPatch.setLeftWidth(10);
		fieldPatch.setRightWidth(10);
		fieldPatch.setTopHeight(8);
		fieldPatch.setBottomHeight(8.5f);
		dialogTextFieldStyle.background = new NinePatchDrawable(fieldPatch);
		// These calls change the drawable's padding, which TextField uses to inset its text,
		// without touching the patch borders set above; right padding keeps the value the patch
		// supplied.
		dialogTextFieldStyle.background.setLeftWidth(25);
		dialogTextFieldStyle.background.setTopHeight(15);
		dialogTextFieldStyle.background.setBottomHeight(15);

		// shopFont is created above, before this point, so the label style does not take null.
		shopLabelStyle = new Label.LabelStyle();
		shopLabelStyle.font = shopFont;

		km100RG = findRegion(atlas, "km100");
		km150RG = findRegion(atlas, "km150");
		km200RG = findRegion(atlas, "km200");
		km250RG = findRegion(atlas, "km250");
		km300RG = findRegion(atlas, "km300");

		bg_dangki = findRegion(atlas, "bg_dangki");
		icon_dangky = findRegion(atlas, "icon_dangky");
		btn_dangki = findRegion(atlas, "btn_dangki");
		btn_dangnhap = findRegion(atlas, "btn_dangnhap");
		icon_fb = findRegion(atlas, "icon_fb");
		icon_gp = findRegion(atlas, "icon_gp");
		lock = findRegion(atlas, "lock");
		person = findRegion(atlas, "person");
		phone = findRegion(atlas, "phone");

		tableRg = findRegion(atlas, "table");
		// icon_the is looked up a second time here, so iconThe and login_cardRg refer to the same
		// atlas entry; btnLoginRg likewise repeats btn_dangnhap.
		login_cardRg = findRegion(atlas, "icon_the");
		fbHeaderRg = findRegion(atlas, "facebook");
		fbLogoRg = findRegion(atlas, "ico_facebook");
		norHeaderRg = findRegion(atlas, "topplay");
		norLogoRg = findRegion(atlas, "ico_topplay");
		gooHeaderRg = findRegion(atlas, "google");
		gooLogoRg = findRegion(atlas, "ico_google");

		btnLoginRg = findRegion(atlas, "btn_dangnhap");
		tabLoginSelectRg = findRegion(atlas, "btn_1_select");
		tabLoginUnSelectRg = findRegion(atlas, "btn_1_unselect");
		tabRegSelectRg = findRegion(atlas, "btn_2_select");
		tabRegUnSelectRg = findRegion(atlas, "btn_2_unselect");

		nenRg = findRegion(atlas, "nen");
		btnLogNormalRg = findRegion(atlas, "btn_dangnhap_normal");

		iconUserRg = findRegion(atlas, "ico_person");
		iconPassRg = findRegion(atlas, "ico_lock");
		iconLoginRg = findRegion(atlas, "ico_dangnhap");
		registerRg = findRegion(atlas, "btn_dangky");
		iconCoinRg1 = findRegion(atlas, "icon_tienxu1");
		iconCoinRg2 = findRegion(atlas, "icon_tienxu2");
		iconCoinRg3 = findRegion(atlas, "icon_tienxu3");
		iconKichHoat = findRegion(atlas, "icon");
		iconValueRg1 = findRegion(atlas, "icon_value1");
		iconValueRg2 = findRegion(atlas, "icon_value2");
		iconValueRg3 = findRegion(atlas, "icon_value3");
		iconCardRg = findRegion(atlas, "ico_thecao");
		iconRechardRg = findRegion(atlas, "ico_napthe_manhinhshop");
		viettelBtnRg = findRegion(atlas, "btn_viettel");
		vinaBtnRg = findRegion(atlas, "btn_vinaphone");
		mobiBtnRg = findRegion(atlas, "btn_mobifone");
		giftCodeRg = findRegion(atlas, "giftcode_gift");
		giftCodeHeadRg = findRegion(atlas, "icon_giftcode");

		btn_choingay = findRegion(atlas, "btn_choingay");
	}

	@Override
	public void unload() {

	}
}
