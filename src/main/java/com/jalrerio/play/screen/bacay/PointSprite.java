/*
 * A hidden label: show() sets the text, pack() sizes the label to that text and makes it visible,
 * and hide() only toggles visibility.
 */
package com.jalrerio.play.screen.bacay;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jalrerio.play.asset.AssetHelper;

/**
 * The Ba Cây point (0-9) of a hand, shown over its cards.
 */
public class PointSprite extends Label {
    public PointSprite() {
        super("", AssetHelper.getInstance().commonAss.largeLS);
        setVisible(false);
    }

    public void show(int point) {
        setText(point + " điểm");
        pack();
        setVisible(true);
    }

    public void hide() {
        setVisible(false);
    }
}
