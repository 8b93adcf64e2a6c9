// Stand-in for the scores server's ranked score: rank, name, points.
package com.caltalix.highscores.client;

public class Score {

	private final int rank;
	private final String name;
	private final long points;

	public Score(int rank, String name, long points) {
		this.rank = rank;
		this.name = name;
		this.points = points;
	}

	public int getRank() {
		return rank;
	}

	public String getName() {
		return name;
	}

	public long getPoints() {
		return points;
	}

}
