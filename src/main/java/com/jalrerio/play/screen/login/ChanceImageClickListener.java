/*
 * Swaps the image on a tinting button after each click, choosing its texture from regions by
 * state. clicked first lets the parent play the sound and run click(), where state can change.
 * Only then does it read regions[state], so the image matches the new state.
 */
package com.jalrerio.play.screen.login;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * A press-tinting listener that, after click() has set state, shows regions[state] on its image.
 */
public class ChanceImageClickListener extends ChangeColorClickListener {

    protected TextureRegion[] regions;
    /**
     * Must stay between 0 and regions.length - 1, or the lookup after a click throws.
     */
    protected int state;

    public ChanceImageClickListener(Image target, TextureRegion[] regions, int state) {
        super(target);
        this.regions = regions;
        this.state = state;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        ((Image) target).setDrawable(new TextureRegionDrawable(regions[state]));
    }
}
