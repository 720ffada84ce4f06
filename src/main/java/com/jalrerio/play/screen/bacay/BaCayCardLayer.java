/*
 * Gathers every card sprite of every player into one scene2d Group, player by player and card by
 * card, so later sprites draw above earlier ones; extras must be BaCayPlayerExtra.
 */
package com.jalrerio.play.screen.bacay;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Player;
import com.jalrerio.play.base.element.CardSprite;

public class BaCayCardLayer extends Group {
		
	private Array<Player> mPlayerList;

	public BaCayCardLayer(Array<Player> list)
	{
		mPlayerList = list;
		
		for (Player p: list)
		{
			BaCayPlayerExtra extras = (BaCayPlayerExtra) p.getExtras();	
			for (CardSprite c : extras.cardSpriteList)
			{
				addActor(c);
			}
		}
	}
}
