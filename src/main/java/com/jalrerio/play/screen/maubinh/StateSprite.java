/*
 * A 70 by 20 badge with a half-transparent black backing and one centred label that switches
 * between two status texts.
 */
package com.jalrerio.play.screen.maubinh;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.asset.AssetHelper;

public class StateSprite extends Group {

    private Image bgImg;
    private Label stateLb;

    public StateSprite() {
        setTransform(false);
        setSize(70, 20);

        // The one-pixel texture is stretched to the badge's size and tinted black at half alpha,
        // so it shades whatever lies behind the badge.
        bgImg = new Image(AssetHelper.getInstance().commonAss.onePixel);
        bgImg.setSize(getWidth(), getHeight());
        bgImg.setColor(0, 0, 0, 0.5f);
        addActor(bgImg);

        stateLb = new Label("Dang xep...", AssetHelper.getInstance().commonAss.mediumLS);
        addActor(stateLb);
        stateLb.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
    }

    public void show(boolean isSorting) {
        // True gives the same text the constructor starts with and false gives the other; the
        // label is then centred again on the badge's middle.
        stateLb.setText(isSorting ? "Dang xep..." : "Xep xong");
        stateLb.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
    }
}
