/*
 * Queues the table list atlas and, once loaded, builds the list screen's button drawables, a
 * nine-patch, the fast play animation frames and a map from room type to region. getImage reads
 * the atlas through the AssetHelper singleton, so it works only after get has run on that
 * instance.
 */
package com.jalrerio.play.asset;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;

/**
 * Table list graphics from texture/table_list.pack. Room buttons are the regions named
 * "room_<room type>"; the fast play animation is the indexed region "fast_play".
 */
public class TableListAsset extends IAsset {
	public TextureRegionDrawable backTR, leaderBoardTR, friendListTR, chargingTR, ruleTR, refreshTR;
	public NinePatch topFunctionBgNP;
	public TextureRegion verticalSeperatorTR;
	public TextureRegionDrawable waitIconTR, emptyIconTR;
	public TextureRegionDrawable[] dynamicFastPlayTR;
	public IntMap<TextureRegion> roomTRMap;

	private TextureAtlas atlas;

	public TableListAsset(AssetHelper assetHelper) {
		super(assetHelper);
	}

	@Override
	public void load(LoadCompleteListener completeListener) {
		assetHelper.getAssetManager().load(assetHelper.getTexureRootPath() + AssetHelper.TABLE_LIST_PACK, TextureAtlas.class);
	}

	@Override
	public void get() {
		atlas = assetHelper.getAssetManager().get(assetHelper.getTexureRootPath() + AssetHelper.TABLE_LIST_PACK, TextureAtlas.class);
		backTR = drawable("btn_back");
		leaderBoardTR = drawable("btn_leaderboard");
		friendListTR = drawable("btn_friend");
		chargingTR = drawable("btn_charging");
		ruleTR = drawable("btn_rule");
		refreshTR = drawable("btn_refresh");
		waitIconTR = drawable("icon_wait");
		emptyIconTR = drawable("icon_empty");
		verticalSeperatorTR = atlas.findRegion("vertical_seperator");
		// Split 10 on every side, drawn at half size.
		topFunctionBgNP = new NinePatch(atlas.findRegion("bg_top_function"), 10, 10, 10, 10);
		topFunctionBgNP.scale(assetHelper.getScaleWorldToAssetSizeDesign(), assetHelper.getScaleWorldToAssetSizeDesign());

		Array<TextureAtlas.AtlasRegion> frames = atlas.findRegions("fast_play");
		// One drawable per fast_play region; no such region gives an empty array.
		dynamicFastPlayTR = new TextureRegionDrawable[frames.size];
		for (int i = 0; i < frames.size; i++) {
			dynamicFastPlayTR[i] = new TextureRegionDrawable(frames.get(i));
		}
		roomTRMap = new IntMap<TextureRegion>();
		// Every atlas region is scanned, so a new room region needs no code change.
		for (TextureAtlas.AtlasRegion region : atlas.getRegions()) {
			if (region.name.startsWith("room_")) {
				// Strips the five characters of room_: room_3 is stored under key 3. A later
				// region with the same number replaces an earlier one, and a non-numeric suffix
				// makes parseInt throw.
				roomTRMap.put(Integer.parseInt(region.name.substring(5)), region);
			}
		}
	}

	private TextureRegionDrawable drawable(String region) {
		return new TextureRegionDrawable(atlas.findRegion(region));
	}

	/**
	 * Returns a new Image actor of the named table list region on each call.
	 */
	public static Image getImage(String region) {
		// tableListAss.atlas is null until that asset's get has run.
		return new Image(AssetHelper.getInstance().tableListAss.atlas.findRegion(region));
	}

	@Override
	public void unload() {
	}
}
