/*
 * Holds the id, name and money of one player who can be invited.
 */
package com.jalrerio.play.screen.invitedialog;

/**
 * A free player who can be invited, as parsed from InvitePlayerResponse.
 */
public class InvitePlayerData {
	public long playerId;
	public String playerName;
	public long playerMoney;
}
