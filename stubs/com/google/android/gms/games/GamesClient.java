// Stand-in for the Google Play games client: local player, scores kept in memory.
package com.google.android.gms.games;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.OnLeaderboardScoresLoadedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GamesClient {

	private final Map<String, Map<String, Long>> leaderboards = new HashMap<String, Map<String, Long>>();
	private Player player;

	public synchronized void connect() {
		player = new Player(System.getProperty("user.name"));
	}

	public synchronized boolean isConnected() {
		return player != null;
	}

	public synchronized void submitScore(String leaderboardId, long score) {
		if (player == null) throw new IllegalStateException("Not connected.");
		leaderboards.computeIfAbsent(leaderboardId, id -> new HashMap<String, Long>()).merge(player.getPlayerId(), score, Math::max);
	}

	private synchronized List<LeaderboardScore> ranked(String leaderboardId) {
		List<LeaderboardScore> scores = new ArrayList<LeaderboardScore>();
		leaderboards.getOrDefault(leaderboardId, Map.of()).forEach((id, score) -> scores.add(new LeaderboardScore(new Player(id), score)));
		scores.sort((a, b) -> Long.compare(b.getRawScore(), a.getRawScore()));
		return scores;
	}

	/**
	 * Unlike the real client, which answers later through the listener, this stub calls the
	 * listener at once on the caller's thread. It ignores span and leaderboardCollection and ranks
	 * every stored best score.
	 */
	public void loadTopScores(OnLeaderboardScoresLoadedListener listener, String leaderboardId, int span, int leaderboardCollection, int maxResults) {
		boolean connected = isConnected();
		List<LeaderboardScore> scores = connected ? ranked(leaderboardId) : new ArrayList<LeaderboardScore>();
		listener.onLeaderboardScoresLoaded(connected ? 0 : 4, new LeaderboardBuffer(), new LeaderboardScoreBuffer(scores.subList(0, Math.min(maxResults, scores.size()))));
	}

	public void showLeaderboard(String leaderboardId) {
		List<LeaderboardScore> scores = ranked(leaderboardId);
		Gdx.app.log("games", "leaderboard " + leaderboardId);
		for (int i = 0; i < scores.size(); i++)
			Gdx.app.log("games", (i + 1) + ". " + scores.get(i).getScoreHolder().getPlayerId() + " " + scores.get(i).getRawScore());
	}

}
