/*
 * Checks the game services of a started GameDriver. Before showSignIn, a submitted score's future
 * fails and the daily best is empty. After it, of 700 and 500 submitted, only 700 comes back,
 * ranked 1 and named after the user.name system property.
 */
package com.caltalix.games.vampirerunner.ggs;

import com.caltalix.games.vampirerunner.GameDriver;
import com.caltalix.highscores.client.Score;
import com.caltalix.highscores.client.SubmittableScore;
import org.junit.Test;

import java.util.List;
import java.util.concurrent.ExecutionException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class GoogleGameServicesImplTest {

	@Test
	public void submitsWhenSignedInAndLoadsTheBestAsRankOne() throws Exception {
		GoogleGameServices services = GameDriver.start(false).googleGameServices;
		assertThrows(ExecutionException.class, () -> services.submitScore(new SubmittableScore(900)).get());
		assertTrue(services.getBestDailyScore().get().isEmpty());
		services.showSignIn();
		services.submitScore(new SubmittableScore(700)).get();
		// A lower score submitted later must not replace the best one.
		services.submitScore(new SubmittableScore(500)).get();
		List<Score> scores = services.getBestDailyScore().get();
		assertEquals(1, scores.size());
		assertEquals(1, scores.get(0).getRank());
		assertEquals(System.getProperty("user.name"), scores.get(0).getName());
		assertEquals(700, scores.get(0).getPoints());
	}

}
