/*
 * Queues the shared atlas, three sizes of bitmap font and the common sounds, and after loading
 * turns them into public fonts, label, scroll, check box, button and text field styles, regions
 * and sounds. get stores the atlas in a field first, because the helpers patch, checkBox and
 * button read it, and it reads the fonts before the styles that embed smallFont. Nothing is
 * copied: every style holds the manager's own font and region objects.
 */
package com.jalrerio.play.asset;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Fonts, styles, regions and sounds shared by every screen, from texture/common.pack, the small
 * font pack and the common sounds. get() reads no other asset.
 */
public class CommonAsset extends IAsset {
	public BitmapFont smallFont, mediumFont, largeFont;
	public Label.LabelStyle smallLS, mediumLS, largeLS;
	public TextureRegion onePixel;
	public ScrollPane.ScrollPaneStyle defaultSPS;
	public NinePatch dialogBgWhiteNP, dialogBgNP;
	public CheckBox.CheckBoxStyle checkCbStyle, switcherIBS;
	public TextButton.TextButtonStyle sendBtnStyle, btn_DongyStyle, btn_tuchoiStyle, btn_ItemShopStyle;
	public TextField.TextFieldStyle dialogTextFieldStyle;
	public TextureRegion iconDownRg, verticalLineTR, coinIconTR, changeBT, seperatorLineTR, sortIconTR, iconEventRg,
			mailCloseRG, settingDialogIconTR, icon2EventRG, mailOpenRG, slotNumPlayerIconTR;
	public NinePatchDrawable tableRowNormalNPD, tableRowSelectNPD;
	public TextureRegionDrawable activeNumPlayerIconTR;
	public Sound gearInSfx, gearOutSfx, timeOutSfx, btnPressSfx;

	/**
	 * The small, medium and large fonts; the 480 design draws them at half size: 8, 10 and 12.
	 */
	private static final String[] FONTS = {AssetHelper.FONT_16, AssetHelper.FONT_20, AssetHelper.FONT_24};

	/**
	 * Set at the start of get and read by the private helpers; null before get.
	 */
	private TextureAtlas atlas;

	public CommonAsset(AssetHelper assetHelper) {
		super(assetHelper);
	}

	@Override
	public void load(LoadCompleteListener completeListener) {
		AssetManager manager = assetHelper.getAssetManager();
		manager.load(assetHelper.getTexureRootPath() + AssetHelper.COMMON_PACK, TextureAtlas.class);
		// One parameter object serves all three loads, so each font takes its glyph pages from the
		// small font pack atlas rather than its own image.
		BitmapFontLoader.BitmapFontParameter param = new BitmapFontLoader.BitmapFontParameter();
		param.atlasName = AssetHelper.SMALL_FONT_PACK;
		for (String font : FONTS) {
			manager.load(font, BitmapFont.class, param);
		}
		assetHelper.loadSound(AssetHelper.COMMON_SOUNDS);
	}

	@Override
	public void get() {
		AssetManager manager = assetHelper.getAssetManager();
		// Must come first: every helper below reads atlas.
		atlas = manager.get(assetHelper.getTexureRootPath() + AssetHelper.COMMON_PACK, TextureAtlas.class);
		// FONTS is indexed 0, 1, 2 for small, medium, large.
		smallFont = font(FONTS[0]);
		mediumFont = font(FONTS[1]);
		largeFont = font(FONTS[2]);
		// The label styles share the scaled font instances, not copies.
		smallLS = new Label.LabelStyle(smallFont, Color.WHITE);
		mediumLS = new Label.LabelStyle(mediumFont, Color.WHITE);
		largeLS = new Label.LabelStyle(largeFont, Color.WHITE);

		onePixel = atlas.findRegion("one_pixel");
		defaultSPS = new ScrollPane.ScrollPaneStyle();
		// Only the vertical knob is set; horizontal scrolling draws no knob.
		defaultSPS.vScrollKnob = new TextureRegionDrawable(atlas.findRegion("scroll_knob"));
		dialogBgWhiteNP = patch("dialog_bg_white", 12);
		dialogBgNP = patch("dialog_bg", 12);

		// checkBox takes on first and off second; the helper maps them onto the style.
		checkCbStyle = checkBox("check_on", "check_off");
		switcherIBS = checkBox("switch_on", "switch_off");
		sendBtnStyle = button("btn_send");
		btn_DongyStyle = button("btn_dongy");
		btn_tuchoiStyle = button("btn_tuchoi");
		btn_ItemShopStyle = button("btn_itemshop");

		dialogTextFieldStyle = new TextField.TextFieldStyle();
		// The text field uses smallFont, so the fonts must be read above; the cursor stretches the
		// one pixel region.
		dialogTextFieldStyle.font = smallFont;
		dialogTextFieldStyle.fontColor = Color.WHITE;
		dialogTextFieldStyle.cursor = new TextureRegionDrawable(onePixel);
		// Split 8, against 12 for the dialog backgrounds.
		dialogTextFieldStyle.background = new NinePatchDrawable(patch("textfield_bg", 8));

		iconDownRg = atlas.findRegion("icon_down");
		verticalLineTR = atlas.findRegion("vertical_line");
		coinIconTR = atlas.findRegion("icon_coin");
		changeBT = atlas.findRegion("btn_change");
		seperatorLineTR = atlas.findRegion("seperator_line");
		sortIconTR = atlas.findRegion("icon_sort");
		iconEventRg = atlas.findRegion("icon_event");
		icon2EventRG = atlas.findRegion("icon_event2");
		mailCloseRG = atlas.findRegion("mail_close");
		mailOpenRG = atlas.findRegion("mail_open");
		settingDialogIconTR = atlas.findRegion("icon_setting_dialog");
		slotNumPlayerIconTR = atlas.findRegion("icon_player_slot");
		activeNumPlayerIconTR = new TextureRegionDrawable(atlas.findRegion("icon_player_active"));
		tableRowNormalNPD = new NinePatchDrawable(patch("table_row_normal", 8));
		tableRowSelectNPD = new NinePatchDrawable(patch("table_row_select", 8));

		// Sounds are fetched by the names loadSound(COMMON_SOUNDS) queued in load; an unqueued
		// name throws.
		gearInSfx = manager.get(AssetHelper.GEAR_IN_SFX, Sound.class);
		gearOutSfx = manager.get(AssetHelper.GEAR_OUT_SFX, Sound.class);
		timeOutSfx = manager.get(AssetHelper.TIME_OUT_SFX, Sound.class);
		btnPressSfx = manager.get(AssetHelper.BUTTON_PRESS_SFX, Sound.class);
	}

	/**
	 * Scales the managed font in place and returns that same instance, so the scale holds for
	 * every later user of the file.
	 */
	private BitmapFont font(String fileName) {
		BitmapFont font = assetHelper.getAssetManager().get(fileName, BitmapFont.class);
		font.getData().setScale(assetHelper.getScaleWorldToAssetSizeDesign());
		return font;
	}

	/**
	 * Cut with the same split on every side, drawn at half size like the other patches.
	 */
	private NinePatch patch(String region, int split) {
		// Example: split 12 keeps a 12-pixel border of the region unstretched on each side before
		// the scale is applied.
		NinePatch np = new NinePatch(atlas.findRegion(region), split, split, split, split);
		np.scale(assetHelper.getScaleWorldToAssetSizeDesign(), assetHelper.getScaleWorldToAssetSizeDesign());
		return np;
	}

	private CheckBox.CheckBoxStyle checkBox(String on, String off) {
		// CheckBoxStyle takes the unchecked drawable first and the checked one second, so off goes
		// first here although the helper's parameters list on first.
		return new CheckBox.CheckBoxStyle(new TextureRegionDrawable(atlas.findRegion(off)),
				new TextureRegionDrawable(atlas.findRegion(on)), smallFont, Color.WHITE);
	}

	private TextButton.TextButtonStyle button(String region) {
		// Only the up drawable and font are given; down and checked are null, so pressing does not
		// change the style's look.
		return new TextButton.TextButtonStyle(new TextureRegionDrawable(atlas.findRegion(region)), null, null, smallFont);
	}

	@Override
	public void unload() {
	}
}
