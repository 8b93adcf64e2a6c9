// Stand-in for the Google Play games leaderboard entry: holder and raw score.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

public class LeaderboardScore {

	private final Player scoreHolder;
	private final long rawScore;

	public LeaderboardScore(Player scoreHolder, long rawScore) {
		this.scoreHolder = scoreHolder;
		this.rawScore = rawScore;
	}

	public Player getScoreHolder() {
		return scoreHolder;
	}

	public long getRawScore() {
		return rawScore;
	}

}
