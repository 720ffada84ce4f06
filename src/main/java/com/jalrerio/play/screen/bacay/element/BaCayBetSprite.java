/*
 * A label showing a formatted bet amount; bet() sets the text and repacks it so the width follows
 * the new amount.
 */
package com.jalrerio.play.screen.bacay.element;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.util.Util;

/**
 * A player's bet. It has a height from the start, because it is placed by it.
 */
public class BaCayBetSprite extends Label {
    public BaCayBetSprite() {
        super("0", AssetHelper.getInstance().commonAss.mediumLS);
        // Packing the placeholder gives the label a real height before the first bet.
        pack();
    }

    public void bet(long money) {
        setText(Util.formMoney(money, false));
        pack();
    }
}
