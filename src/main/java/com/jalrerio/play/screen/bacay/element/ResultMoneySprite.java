/*
 * A hidden label that update() fills with a signed result, choosing the win or lose style by sign,
 * then resizing and showing it.
 */
package com.jalrerio.play.screen.bacay.element;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.util.Util;

/**
 * Money won or lost in a hand: zero and up get a "+" in the win style, losses the lose style.
 */
public class ResultMoneySprite extends Label {
    public ResultMoneySprite() {
        super("", AssetHelper.getInstance().cardAss.winLabelStyle);
        setVisible(false);
    }

    public void update(long resultMoney) {
        // Greater than -1 means zero or more, so 0 shows as "+0" in the win style while -200 takes
        // the else branch.
        if (resultMoney > -1) {
            setText("+" + Util.formMoney(resultMoney, false));
            setStyle(AssetHelper.getInstance().cardAss.winLabelStyle);
        } else {
            setText(Util.formMoney(resultMoney, true));
            setStyle(AssetHelper.getInstance().cardAss.loseLabelStyle);
        }
        // Both the text and the style change the size, so pack runs after both.
        pack();
        setVisible(true);
    }

    public void hide() {
        setVisible(false);
    }
}
