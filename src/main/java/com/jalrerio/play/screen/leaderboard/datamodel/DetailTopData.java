/*
 * Plain holder pairing a player id with a content string.
 */
package com.jalrerio.play.screen.leaderboard.datamodel;

public class DetailTopData {
	public long playerId;
	public String content;
}
