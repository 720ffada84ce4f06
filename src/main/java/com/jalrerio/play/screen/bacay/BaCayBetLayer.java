/*
 * Gathers each player's bet sprite into one scene2d layer in list order, so later players draw on
 * top; each player's extras must be a BaCayPlayerExtra or the cast throws.
 */
package com.jalrerio.play.screen.bacay;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Player;

public class BaCayBetLayer extends Group {
	
	private Array<Player> mPlayerList;

	public BaCayBetLayer(Array<Player> list)
	{
		mPlayerList = list;
		for (Player p: mPlayerList)
		{
			BaCayPlayerExtra extras = (BaCayPlayerExtra) p.getExtras();
			addActor(extras.betSprite);
		}
	}
}
