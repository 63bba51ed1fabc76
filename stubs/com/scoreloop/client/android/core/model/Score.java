// Stand-in for the Scoreloop score service: a result in a game mode.
package com.scoreloop.client.android.core.model;

import java.util.Map;

public class Score {
	private final Double result;
	private Integer mode;

	public Score(Double result, Map context) {
		this.result = result;
	}

	public Double getResult() {
		return result;
	}

	public Integer getMode() {
		return mode;
	}

	public void setMode(Integer mode) {
		this.mode = mode;
	}
}
