/*
 * Queues one texture atlas in load and, after the AssetManager has finished it, takes its btn_bar
 * region into barRg in get; both methods must use the same path string because it is the
 * AssetManager key.
 */
package com.jalrerio.play.asset;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class OtherAsset extends IAsset {

	public OtherAsset(AssetHelper assetHelper) {
		super(assetHelper);
	}

	public TextureRegion barRg;

	@Override
	public void load(LoadCompleteListener completeListener) {
		String fileName = "texture/other-pack.pack";
		assetHelper.getAssetManager().load(assetHelper.getTexureRootPath() + fileName, TextureAtlas.class);
	}

	@Override
	public void get() {
		String fileName = "texture/other-pack.pack";
		TextureAtlas atlas = assetHelper.getAssetManager().get(assetHelper.getTexureRootPath() + fileName, TextureAtlas.class);
		barRg = atlas.findRegion("btn_bar");
	}

	@Override
	public void unload() {

	}

}
