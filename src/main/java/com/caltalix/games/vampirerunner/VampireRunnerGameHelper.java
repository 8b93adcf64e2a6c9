/*
 * Thin wrapper over one GamesClient: signed in means the client is connected, sign-in connects it,
 * and leaderboards open by id through it.
 */
package com.caltalix.games.vampirerunner;

import com.google.android.gms.games.GamesClient;

public class VampireRunnerGameHelper {

	private final GamesClient gamesClient;

	public VampireRunnerGameHelper(GamesClient gamesClient) {
		this.gamesClient = gamesClient;
	}

	public boolean isSignedIn() {
		return gamesClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		gamesClient.connect();
	}

	public void showLeaderboard(String leaderboardId) {
		gamesClient.showLeaderboard(leaderboardId);
	}

	public GamesClient getGamesClient() {
		return gamesClient;
	}

}
