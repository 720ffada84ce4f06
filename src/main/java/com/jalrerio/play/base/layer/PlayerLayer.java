/*
 * Holds the sprite of each player as a child actor, with transforms off. The list constructor and
 * update both add every given player's sprite in array order.
 */
package com.jalrerio.play.base.layer;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.datamodel.Player;

public class PlayerLayer extends Group {

	public PlayerLayer() {
		super();
		setTransform(false);
	}

	public PlayerLayer(Array<Player> playerList) {
		super();
		setTransform(false);
		for (Player player : playerList) {
			addActor(player.getPlayerSprite());
		}
	}

	public void update(Array<Player> playerList) {
		for (Player player : playerList) {
			addActor(player.getPlayerSprite());
		}
	}
}
