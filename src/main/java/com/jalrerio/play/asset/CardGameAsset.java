/*
 * Queues the card table's sounds, fonts and atlases on the shared AssetManager, then, once loading
 * has finished, pulls them back out into public fields for the table screens. load and get must
 * run in that order, with the manager finishing its loading in between, because AssetManager.get
 * throws for any asset not yet loaded. Every lookup key in get is the same root path plus pack
 * name, or the same font or sound name, that load queued; a mismatch fails at get. Fonts are
 * scaled in place, so the scale reaches every holder of the same managed font.
 */
package com.jalrerio.play.asset;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Card table graphics (texture/card_game.pack, its backgrounds in texture/card_game_bg.pack, the
 * emotions), number fonts and the card game sounds.
 */
public class CardGameAsset extends BaseGameAsset {
	public Sound toiTrangSfx, nhatSfx, nhiSfx, baSfx, betSfx, momSfx, biUDenSfx, biAnChotSfx, biAnGaSfx, anChotSfx,
			anGaSfx, danhSfx, haBaiSfx, startSfx, sortSfx, chiaBaiSfx, reachDutySfx, addMoneySfx, aLotsMoney,
			aLitleMoneySfx, cardSlideSfx, win2Sfx, lose2Sfx, selectS, noticeSfx, passSfx, failSfx, flipCardSfx,
			mauBinhSfx, binhLungSfx;
	public Label.LabelStyle winLabelStyle, loseLabelStyle, maubinhTimerLS;
	public NinePatch tableNP;
	public TextureRegion bgTR, bg9slotTR, table9slotTR, anhLiengTR, descriptionBgTR, giveUpIconTR, toiTrangTR, winTR,
			congTR, loseTR;

	public CardGameAsset(AssetHelper assetHelper) {
		super(assetHelper);
	}

	/**
	 * The card atlas is queued last, so the listener fires once everything queued before it has
	 * loaded too.
	 */
	@Override
	public void load(final LoadCompleteListener listener) {
		// Runs the base class's queueing first, so its assets are queued ahead of the ones below.
		super.load(listener);
		AssetManager manager = assetHelper.getAssetManager();
		assetHelper.loadSound(AssetHelper.CARD_GAME_SOUNDS);
		manager.load(AssetHelper.MAUBINH_TIMER_FONT, BitmapFont.class);
		manager.load(AssetHelper.CHI_WIN_FONT, BitmapFont.class);
		manager.load(AssetHelper.CHI_LOSE_FONT, BitmapFont.class);
		manager.load(assetHelper.getTexureRootPath() + AssetHelper.EMOTION_PACK, TextureAtlas.class);
		manager.load(assetHelper.getTexureRootPath() + AssetHelper.CARD_GAME_BG_PACK, TextureAtlas.class);
		// Only the card atlas carries a callback; the other loads here have none, so only the card
		// atlas's finish reaches the listener.
		TextureAtlasLoader.TextureAtlasParameter param = new TextureAtlasLoader.TextureAtlasParameter();
		param.loadedCallback = new AssetLoaderParameters.LoadedCallback() {
			@Override
			public void finishedLoading(AssetManager assetManager, String fileName, Class type) {
				// A null listener is allowed and simply gets no notice.
				if (listener != null)
					listener.complete();
			}
		};
		manager.load(assetHelper.getTexureRootPath() + AssetHelper.CARD_GAME_PACK, TextureAtlas.class, param);
	}

	@Override
	public void get() {
		AssetManager manager = assetHelper.getAssetManager();
		// get(atlas) hands the card atlas to the base class before the regions below are read from
		// it.
		TextureAtlas atlas = manager.get(assetHelper.getTexureRootPath() + AssetHelper.CARD_GAME_PACK, TextureAtlas.class);
		get(atlas);
		defaultAvatarTR = new TextureRegionDrawable(atlas.findRegion("avatar_default"));
		inviteTR = new TextureRegionDrawable(atlas.findRegion("icon_invite"));
		masterTR = new TextureRegionDrawable(atlas.findRegion("icon_master"));
		// A style with only the up drawable, so an avatar button looks the same pressed or not.
		bgAvatarIBS = new ImageButton.ImageButtonStyle();
		bgAvatarIBS.up = new TextureRegionDrawable(atlas.findRegion("bg_avatar"));
		anhLiengTR = atlas.findRegion("logo_game");
		descriptionBgTR = atlas.findRegion("bg_description");
		giveUpIconTR = atlas.findRegion("icon_give_up");
		toiTrangTR = atlas.findRegion("rank_toitrang");
		winTR = atlas.findRegion("rank_win");
		congTR = atlas.findRegion("rank_cong");
		loseTR = atlas.findRegion("rank_lose");

		// Backgrounds come from their own atlas, queued alongside the card pack in load.
		TextureAtlas bgAtlas = manager.get(assetHelper.getTexureRootPath() + AssetHelper.CARD_GAME_BG_PACK, TextureAtlas.class);
		bgTR = bgAtlas.findRegion("bg");
		bg9slotTR = bgAtlas.findRegion("bg_9slot");
		table9slotTR = bgAtlas.findRegion("table_9slot");
		// Split 40 on every side, drawn at half size.
		tableNP = new NinePatch(bgAtlas.findRegion("table"), 40, 40, 40, 40);
		// Both axes use the same world-to-design scale, so the patch keeps its aspect.
		tableNP.scale(assetHelper.getScaleWorldToAssetSizeDesign(), assetHelper.getScaleWorldToAssetSizeDesign());

		// The three label styles wrap the managed fonts and are all white.
		winLabelStyle = labelStyle(AssetHelper.CHI_WIN_FONT);
		loseLabelStyle = labelStyle(AssetHelper.CHI_LOSE_FONT);
		maubinhTimerLS = labelStyle(AssetHelper.MAUBINH_TIMER_FONT);

		// Each name must have been queued by loadSound(CARD_GAME_SOUNDS) in load, or this lookup
		// throws.
		addMoneySfx = sound(AssetHelper.ADD_MONEY_SFX);
		anChotSfx = sound(AssetHelper.AN_CHOT_SFX);
		anGaSfx = sound(AssetHelper.AN_GA_SFX);
		baSfx = sound(AssetHelper.BA_SFX);
		betSfx = sound(AssetHelper.BET_SFX);
		biAnChotSfx = sound(AssetHelper.BI_AN_CHOT_SFX);
		biAnGaSfx = sound(AssetHelper.BI_AN_GA_SFX);
		biUDenSfx = sound(AssetHelper.BI_U_DEN);
		chiaBaiSfx = sound(AssetHelper.CHI_BAI_SFX);
		aLitleMoneySfx = sound(AssetHelper.A_LITLE_MONEY_SFX);
		aLotsMoney = sound(AssetHelper.A_LOTS_MONEY_SFX);
		danhSfx = sound(AssetHelper.DANH_SFX);
		haBaiSfx = sound(AssetHelper.HA_BAI_SFX);
		momSfx = sound(AssetHelper.MOM_SFX);
		nhatSfx = sound(AssetHelper.NHAT_SFX);
		nhiSfx = sound(AssetHelper.NHI_SFX);
		reachDutySfx = sound(AssetHelper.REACH_DUTY_SFX);
		startSfx = sound(AssetHelper.START_SFX);
		toiTrangSfx = sound(AssetHelper.TOI_TRANG_SFX);
		sortSfx = sound(AssetHelper.XEP_BAI_SFX);
		selectS = sound(AssetHelper.SELECT_SFX);
		flipCardSfx = sound(AssetHelper.FLIP_CARD_SFX);
		passSfx = sound(AssetHelper.PASS_SFX);
		noticeSfx = sound(AssetHelper.NOTICE_SFX);
		failSfx = sound(AssetHelper.FAIL_SFX);
		win2Sfx = sound(AssetHelper.WIN_2_SFX);
		lose2Sfx = sound(AssetHelper.LOSE_2_SFX);
		mauBinhSfx = sound(AssetHelper.MAUBINH_SFX);
		binhLungSfx = sound(AssetHelper.BINHLUNG_SFX);
		cardSlideSfx = sound(AssetHelper.CARD_SLIDE_SFX);
	}

	/**
	 * Fetches an already loaded sound by its file name; throws if it was never queued or has not
	 * finished.
	 */
	private Sound sound(String fileName) {
		return assetHelper.getAssetManager().get(fileName, Sound.class);
	}

	/**
	 * Scales the managed font itself rather than a copy, so every label style or other user of
	 * that font sees the new scale; the style it returns is white.
	 */
	private Label.LabelStyle labelStyle(String fontName) {
		BitmapFont font = assetHelper.getAssetManager().get(fontName, BitmapFont.class);
		font.getData().setScale(assetHelper.getScaleWorldToAssetSizeDesign());
		return new Label.LabelStyle(font, Color.WHITE);
	}
}
