/*
 * Implements the services without contacting any server. Calling `showSignIn` sets a flag, the
 * display calls only print a line, the best daily score is a fixed single entry, and submitting
 * succeeds only after sign-in. `executorService` is package-private and must be assigned before
 * the asynchronous calls are used.
 */
package com.caltalix.games.vampirerunner.ggs;

import com.caltalix.highscores.client.Score;
import com.caltalix.highscores.client.SubmittableScore;
import com.caltalix.highscores.client.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class GoogleGameServicesMockImpl implements GoogleGameServices {

	ExecutorService executorService;
	
	/**
	 * Starts as `false`. Only `showSignIn` changes it, and nothing sets it back.
	 */
	private boolean signedIn = false;
	
	@Override
	public void showSignIn() {
		signedIn = true;
		System.out.println("showing sign in!");
	}

	@Override
	public void showLeaderboards() {
		System.out.println("showing leaderboards!");
	}

	@Override
	public boolean isSignedIn() {
		return signedIn; 
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public Future<List<Score>> getBestDailyScore() {
		return executorService.submit(new Callable<List<Score>>() {
			@Override
			public List<Score> call() throws Exception {
				ArrayList<Score> results = new ArrayList<Score>();
				results.add(new Score(0, "pipote", 1200));
				return results;
			}
		});
	}

	@Override
	public Future<Void> submitScore(SubmittableScore submittableScore) {
		// Follows the same rule as the service-backed version: when not signed in, the `Future`
		// fails with an `ExecutionException` when `get` is called.
		if (isSignedIn()) {
			return executorService.submit(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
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
				return new User(1, "local", "privatekey", false);
			}
		});
	}
}
