/*
 * Mutable holder for one friend request entry: player ID, name, avatar ID and online flag, each
 * set by the single constructor.
 */
package com.jalrerio.play.screen.userhome.datamodel;

public class FriendRequestItemData {
	
	public long playerId;
	public String playerName;
	public String avatarID;
	public boolean isOnline;
	
	public FriendRequestItemData(long playerId, String playerName, String avatarID, boolean isOnline){
		this.playerId = playerId;
		this.playerName = playerName;
		this.avatarID = avatarID;
		this.isOnline = isOnline;
	}
}
