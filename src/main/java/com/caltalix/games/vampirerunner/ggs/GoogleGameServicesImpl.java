/*
 * Implements the services through `VampireRunnerGameHelper` for one leaderboard id given to the
 * constructor. `executorService` and `gameHelper` are package-private and are assigned from
 * outside; both must be set before any method that uses them is called. The asynchronous calls run
 * their work as tasks on that executor.
 */
package com.caltalix.games.vampirerunner.ggs;

import com.caltalix.games.vampirerunner.VampireRunnerGameHelper;
import com.caltalix.highscores.client.Score;
import com.caltalix.highscores.client.SubmittableScore;
import com.caltalix.highscores.client.User;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.OnLeaderboardScoresLoadedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;

public class GoogleGameServicesImpl implements GoogleGameServices {

	private String leaderboard;
	
	ExecutorService executorService;

	VampireRunnerGameHelper gameHelper;

	public GoogleGameServicesImpl(String leaderboard) {
		this.leaderboard = leaderboard;
	}
	
	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public boolean isSignedIn() {
		return gameHelper.isSignedIn();
	}

	@Override
	public void showLeaderboards() {
		gameHelper.showLeaderboard(leaderboard);
	}

	@Override
	public void showSignIn() {
		gameHelper.beginUserInitiatedSignIn();
	}

	@Override
	public Future<List<Score>> getBestDailyScore() {
		return executorService.submit(new Callable<List<Score>>() {
			@Override
			public List<Score> call() throws Exception {

				// The semaphore starts at zero, so `acquire` blocks the executor thread until the
				// listener releases it. The listener releases for every status, so a failed load
				// returns an empty list instead of leaving the task waiting.
				final Semaphore semaphore = new Semaphore(0);
				final ArrayList<Score> results = new ArrayList<Score>();

				gameHelper.getGamesClient().loadTopScores(new OnLeaderboardScoresLoadedListener() {

					@Override
					public void onLeaderboardScoresLoaded(int statusCode, LeaderboardBuffer leaderboardBuffer, LeaderboardScoreBuffer leaderboardScoreBuffer) {
						// status 0 means the scores loaded successfully
						if (statusCode == 0) {
							if (leaderboardScoreBuffer.getCount() > 0) {
								LeaderboardScore score = leaderboardScoreBuffer.get(0);
								// Only the first loaded score is kept, and it is given rank 1.
								results.add(new Score(1, score.getScoreHolder().getPlayerId(), score.getRawScore()));
							}
						}
						// The buffers are closed whether or not the load succeeded.
						leaderboardBuffer.close();
						leaderboardScoreBuffer.close();
						semaphore.release();
					}

				}, leaderboard, 0, 0, 1);
				// wait for the listener to deliver the result
				semaphore.acquire();
				return results;
			}
		});
	}

	@Override
	public Future<Void> submitScore(SubmittableScore submittableScore) {
		// Sign-in is checked when `submitScore` is called, not when the task runs. If not signed
		// in, the returned `Future`'s `get` throws an `ExecutionException` that wraps the message.
		if (isSignedIn()) {
			return executorService.submit(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					gameHelper.getGamesClient().submitScore(leaderboard, submittableScore.score);
					return null;
				}
			});
		} else {
			return executorService.submit(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					throw new Exception("failed to submit, not signed in");
				}
			});
		}
	}

	@Override
	public Future<User> getNewLocalUser() {
		return executorService.submit(new Callable<User>() {
			@Override
			public User call() throws Exception {
				// The local user is built directly without calling the game services.
				return new User(1, "local", "privatekey", false);
			}
		});
	}

}
