/*
 * Holds one zone's win and loss totals for a player's statistics.
 */
package com.jalrerio.play.screen.playerinfo;

/**
 * Wins and losses of one player in one zone.
 */
public class GameStatistic {
	public int zoneId;
	public int winTotal;
	public int loseTotal;

	public GameStatistic(int zoneId, int winTotal, int loseTotal) {
		this.zoneId = zoneId;
		this.winTotal = winTotal;
		this.loseTotal = loseTotal;
	}
}
