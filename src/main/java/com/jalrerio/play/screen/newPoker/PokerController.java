package com.jalrerio.play.screen.newPoker;

import com.jalrerio.play.base.controller.BaseGameController;
import com.jalrerio.play.base.datamodel.Player;

public class PokerController extends BaseGameController<PokerScreen> {
    @Override
    public void onCreate() {
        super.onCreate();
        // The screen is created after the base setup, with this controller passed in.
        screen = new PokerScreen(this);
        // A game starts only under the ALL_READY check.
        checkStartGameType = CheckStartGameType.ALL_READY;
    }

    @Override
    protected void onInitExtraSpriteOfPlayer() {
        PokerPlayerExtra es;
        // Each player in holderList gets its own new PokerPlayerExtra instance.
        for (Player ps : holderList) {
            es = new PokerPlayerExtra();
            ps.setExtras(es);
        }
    }
}
