/*
 * Gathers each player's point and result-money sprites into one group so they draw together; each
 * player's extras must be a BaCayPlayerExtra whose sprites were already created by initSprite.
 */
package com.jalrerio.play.screen.bacay;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Player;

public class BaCayResultLayer extends Group{
    private Array<Player> mPlayerList;
    public BaCayResultLayer(Array<Player> list) {
        this.mPlayerList=list;
        for (Player p : mPlayerList) {
            BaCayPlayerExtra extras = (BaCayPlayerExtra) p.getExtras();
            addActor(extras.pointSprite);
            addActor(extras.resultMoneySprite);

        }
    }
}
