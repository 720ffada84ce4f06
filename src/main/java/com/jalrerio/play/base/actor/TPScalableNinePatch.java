/*
 * A NinePatch subclass whose constructor passes the region and its four pixel split widths
 * straight to NinePatch.
 */
package com.jalrerio.play.base.actor;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A nine-patch cut from atlas pixels whose borders are then set to the size they draw at
 * (setLeftWidth etc.).
 */
public class TPScalableNinePatch extends NinePatch {

	public TPScalableNinePatch(TextureRegion region, int left, int right, int top, int bottom) {
		super(region, left, right, top, bottom);
	}
}
