package com.jalrerio.play.screen.newPoker;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Card;
import com.jalrerio.play.base.datamodel.IExtraData;
import com.jalrerio.play.base.datamodel.Player;

/**
 * The hand's point and cards of a player at the game end; this game attaches no sprites to a player.
 */
public class PokerPlayerExtra implements IExtraData {
    public int point;
    public Array<Card> cardDataList;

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
