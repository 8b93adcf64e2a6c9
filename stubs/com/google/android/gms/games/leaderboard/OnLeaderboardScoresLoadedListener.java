// Stand-in for the Google Play games leaderboard callback: told the loaded scores.
package com.google.android.gms.games.leaderboard;

public interface OnLeaderboardScoresLoadedListener {

	void onLeaderboardScoresLoaded(int statusCode, LeaderboardBuffer leaderboardBuffer, LeaderboardScoreBuffer scores);

}
