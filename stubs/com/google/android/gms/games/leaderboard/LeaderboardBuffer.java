// Stand-in for the Google Play games leaderboard metadata buffer: nothing of it is used.
package com.google.android.gms.games.leaderboard;

public class LeaderboardBuffer {
}
