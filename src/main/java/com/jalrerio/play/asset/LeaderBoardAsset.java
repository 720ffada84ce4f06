/*
 * Queues the leader-board texture atlas in load. Once the AssetManager has finished it, get builds
 * drawables from its regions for table rows, headers, icons, avatars and five rank badges. The
 * path string in load and get must stay identical, because get looks the atlas up by that exact
 * key. Calling get before loading completes makes AssetManager.get throw.
 */
package com.jalrerio.play.asset;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.jalrerio.play.base.actor.TPScalableNinePatch;

public class LeaderBoardAsset extends IAsset {
	//Use to draw background for each row
	public NinePatchDrawable tableRowBgNP;
	public TextureRegionDrawable topHeaderTR;
	/** use for header of top tab **/
	public TextureRegionDrawable playerHeaderTR;
	public TextureRegionDrawable expHeaderTR;
	public TextureRegionDrawable biHeaderTR;
	public TextureRegionDrawable winHeaderRg;
	//use to display when user have no avatar
	public TextureRegionDrawable defaultAvatarTR;
	//use to draw background of avatar
	public TextureRegionDrawable avatarBgTR;
	public TextureRegionDrawable cupIconRg;
	//exp icon
	public TextureRegionDrawable expIconTR;
	//logo of exp ranking
	public TextureRegionDrawable expLogoTR;
	//logo of xu icon
	public TextureRegionDrawable xuIconTR;
	public TextureRegionDrawable richLogoTR;
	//top ranking drawables
	public TextureRegionDrawable[] topRanks = new TextureRegionDrawable[5];

	public LeaderBoardAsset(AssetHelper assetHelper) {
		super(assetHelper);
	}

	@Override
	public void load(LoadCompleteListener completeListener) {
		String fileName = "texture/leader_board.pack";
		assetHelper.getAssetManager().load(assetHelper.getTexureRootPath() + fileName, TextureAtlas.class);
	}

	@Override
	public void get() {
		String fileName = "texture/leader_board.pack";
		// AssetManager.get without a class argument is cast to TextureAtlas through the
		// assignment; it throws if the path was never queued or has not finished loading.
		TextureAtlas atlas = assetHelper.getAssetManager().get(assetHelper.getTexureRootPath() + fileName);
		// Each border width or height set below is half the matching constructor argument: 15→7.5,
		// 14→7, 27→13.5, 26→13.
		TPScalableNinePatch np = new TPScalableNinePatch(atlas.findRegion("bg_table_row"), 15, 14, 27, 26);
		np.setLeftWidth(7.5f);
		np.setRightWidth(7);
		np.setTopHeight(13.5f);
		np.setBottomHeight(13);
		tableRowBgNP = new NinePatchDrawable(np);

		expIconTR = new TextureRegionDrawable(atlas.findRegion("ico_exp"));
		expIconTR = new TextureRegionDrawable(atlas.findRegion("ico_exp"));
		expLogoTR = new TextureRegionDrawable(atlas.findRegion("ico_logo_exp"));
		expHeaderTR = new TextureRegionDrawable(atlas.findRegion("header_exp"));
		defaultAvatarTR = new TextureRegionDrawable(atlas.findRegion("ico_default"));
		avatarBgTR = new TextureRegionDrawable(atlas.findRegion("bg_avatar"));
		topHeaderTR = new TextureRegionDrawable(atlas.findRegion("header_top"));
		winHeaderRg = new TextureRegionDrawable(atlas.findRegion("chienthang"));
		cupIconRg = new TextureRegionDrawable(atlas.findRegion("cup"));
		biHeaderTR = new TextureRegionDrawable(atlas.findRegion("header_bi"));
		playerHeaderTR = new TextureRegionDrawable(atlas.findRegion("header_player"));
		xuIconTR = new TextureRegionDrawable(atlas.findRegion("ico_xu"));
		richLogoTR = new TextureRegionDrawable(atlas.findRegion("ico_logo_rich"));
		// Fills the array by index with regions no1 through no5, so topRanks[0] holds no1 and
		// topRanks[4] holds no5; resizing the array changes how many names are looked up.
		for (int i = 0; i < topRanks.length; i++) {
			topRanks[i] = new TextureRegionDrawable(atlas.findRegion("no" + (i + 1)));
		}
	}

	@Override
	public void unload() {

	}
}
