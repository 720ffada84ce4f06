/*
 * Base for asset groups: load queues files on the helper's AssetManager, and get, valid only once
 * loading finishes, copies the loaded objects into subclass fields.
 */
package com.jalrerio.play.asset;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

public abstract class IAsset {
	protected AssetHelper assetHelper;

	public IAsset(AssetHelper assetHelper) {
		this.assetHelper = assetHelper;
	}

	public void load() {
		load(null);
	}

	public static interface LoadCompleteListener {
		public void complete();
	}

	public abstract void load(LoadCompleteListener completeListener);

	public abstract void get();

	public abstract void unload();

	/**
	 * Finds a region in the atlas, returning null if the lookup fails.
	 */
	public static AtlasRegion findRegion(TextureAtlas atlas, String regionName) {
		AtlasRegion region = null;
		// Any exception from the lookup, such as one from a null atlas, is printed and yields
		// null.
		try {
			region = atlas.findRegion(regionName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return region;
	}

}
