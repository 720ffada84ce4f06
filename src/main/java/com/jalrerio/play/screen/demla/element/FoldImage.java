/*
 * Shows the icon that marks a player who folded; it is a plain Image built from one texture
 * region.
 */
package com.jalrerio.play.screen.demla.element;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The fold (skip turn) icon shown by a player who passed.
 */
public class FoldImage extends Image {
    public FoldImage(TextureRegion region) {
        super(region);
    }
}
