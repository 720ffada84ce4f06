/*
 * Loads the splash background image and the splash atlas, then in get sets linear filtering on the
 * image and takes the logo and two loading regions from the atlas. unload releases both files from
 * the AssetManager and asks ScreenManager to unload the screen registered for SplashController.
 */
package com.jalrerio.play.asset;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalrerio.play.manager.ScreenManager;
import com.jalrerio.play.screen.splash.SplashController;

public class SplashAsset extends IAsset {
	private boolean unloaded = false;

	public SplashAsset(AssetHelper assetHelper) {
		super(assetHelper);
	}

	public TextureRegion loadingTR;
	public TextureRegion loadingBgTR;
	public TextureRegion logo;
	public Texture background;

	@Override
	public void load(LoadCompleteListener completeListener) {
		String fileName = "texture/splash.jpg";
		assetHelper.getAssetManager().load(assetHelper.getTexureRootPath() + fileName, Texture.class);

		String fileSplash = "texture/splash.pack";
		assetHelper.getAssetManager().load(assetHelper.getTexureRootPath() + fileSplash, TextureAtlas.class);
	}

	@Override
	public void get() {
		String fileName = "texture/splash.jpg";
		background = assetHelper.getAssetManager().get(assetHelper.getTexureRootPath() + fileName);
		background.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		String fileSplash = "texture/splash.pack";
		TextureAtlas splashAtlas = assetHelper.getAssetManager().get(assetHelper.getTexureRootPath() + fileSplash);
		logo = splashAtlas.findRegion("logo");
		loadingBgTR = splashAtlas.findRegion("loading1");
		loadingTR = splashAtlas.findRegion("loading3");
	}

	@Override
	public void unload() {
		// The flag makes repeated calls do nothing. Without it, each call would drop another
		// AssetManager reference to the shared splash.pack, which LoginAsset also loads, or fail
		// once the path is no longer loaded.
		if (!unloaded) {
			unloaded = true;
			assetHelper.getAssetManager().unload(assetHelper.getTexureRootPath() + "texture/splash.jpg");
			assetHelper.getAssetManager().unload(assetHelper.getTexureRootPath() + "texture/splash.pack");

			ScreenManager.getInstance().unloadScreen(SplashController.class);
		}
	}

}
