/*
 * Sign-in, leaderboard display and score calls for the game. The score and user calls return a
 * `Future`, so callers can wait for or poll results.
 */
package com.caltalix.games.vampirerunner.ggs;

import com.caltalix.highscores.client.Score;
import com.caltalix.highscores.client.SubmittableScore;
import com.caltalix.highscores.client.User;

import java.util.List;
import java.util.concurrent.Future;

public interface GoogleGameServices {
	public void showSignIn();

	public void showLeaderboards();

	public boolean isSignedIn();

	public boolean isAvailable();

	public Future<List<Score>> getBestDailyScore();

	public Future<Void> submitScore(SubmittableScore submittableScore);

	public Future<User> getNewLocalUser();
}
