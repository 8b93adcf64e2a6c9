// Stand-in for the scores server's score to submit: the points.
package com.caltalix.highscores.client;

public class SubmittableScore {

	public long score;

	public SubmittableScore(long score) {
		this.score = score;
	}

}
