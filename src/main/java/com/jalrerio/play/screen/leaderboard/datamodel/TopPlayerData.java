/*
 * Plain holder of a player's id, name, asset text and rank.
 */
package com.jalrerio.play.screen.leaderboard.datamodel;

public class TopPlayerData {
	public long playerId;
	public String playerName;
	public String asset;
	public int rank;
}
