/*
 * Holds one invitation until the yes/no dialog shows it: the inviter, the zone name, the bet, the
 * match and the inviter's id.
 */
package com.jalrerio.play.screen.lieng.base;

/**
 * An invitation queued for the yes/no dialog. idgame holds the zone id and is set before queueing.
 */
public class InviteData {
	public String playerName;
	public String zoneName;
	public long cashBet;
	public long matchID;
	public long playerID;
	public long idgame;

	/**
	 * idgame is not a parameter here and stays 0 until it is assigned.
	 */
	public InviteData(String playerName, String zoneName, long cashBet, long matchID, long playerID) {
		this.playerName = playerName;
		this.zoneName = zoneName;
		this.cashBet = cashBet;
		this.matchID = matchID;
		this.playerID = playerID;
	}
}
