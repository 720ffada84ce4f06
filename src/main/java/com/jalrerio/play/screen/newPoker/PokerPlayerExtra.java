package com.jalrerio.play.screen.newPoker;

import com.jalrerio.play.base.datamodel.IExtraData;
import com.jalrerio.play.base.datamodel.Player;

/**
 * Every hook is empty: this game attaches no extra data or sprites to a player.
 */
public class PokerPlayerExtra implements IExtraData {

    @Override
    public void initData() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void initSprite(Player player) {

    }

    @Override
    public void updatePosition() {

    }

    @Override
    public void hideAllSprite() {

    }

    @Override
    public IExtraData copy() {
        return null;
    }

    @Override
    public void update(IExtraData extras) {

    }
}
