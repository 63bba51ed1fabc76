// Stand-in for the Scoreloop score service: the user's place in a mode, here the best score.
package com.scoreloop.client.android.core.model;

public class Ranking {
	private final Score score;

	public Ranking(Score score) {
		this.score = score;
	}

	public Score getScore() {
		return score;
	}
}
