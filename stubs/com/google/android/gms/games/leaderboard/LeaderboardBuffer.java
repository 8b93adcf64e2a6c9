// Stand-in for the Google Play games leaderboard metadata buffer: it holds nothing, so closing it frees nothing.
package com.google.android.gms.games.leaderboard;

public class LeaderboardBuffer {

	public void close() {
	}

}
