/*
 * Plain holder of a numeric id and a name.
 */
package com.jalrerio.play.screen.leaderboard.datamodel;

public class TopData {
	public int id;
	public String name;
}
