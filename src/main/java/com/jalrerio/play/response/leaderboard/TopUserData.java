package com.jalrerio.play.response.leaderboard;

/**
 * Holds one leaderboard row as display strings. TopExpestResponse fills it with the rank number as
 * text and the rank data, shortened or raw.
 */
public class TopUserData {

	public TopUserData(String ranking, String userID, String userName, String rankData) {
		super();
		this.rankData = rankData;
		this.ranking = ranking;
		this.userID = userID;
		this.userName = userName;
	}

	public String ranking;
	public String rankData;
	public String userID;
	public String userName;

}
