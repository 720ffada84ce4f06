/*
 * Holds one table invitation: who invited, the match, the table and the zone, and the minimum bet.
 */
package com.jalrerio.play.screen.invitedialog;

/**
 * One invitation to a table, as parsed from GetInviteRequestResponse.
 */
public class GetInviteRequestData {
	public long playerInviteId;
	public long matchID;
	public long tableID;
	public String playerNameInvite;
	public long minBetCash;
	public long zoneID;
}
