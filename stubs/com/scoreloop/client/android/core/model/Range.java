// Stand-in for the Scoreloop score service: the counter range of an award.
package com.scoreloop.client.android.core.model;

public class Range {
	private final int length;

	public Range(int length) {
		this.length = length;
	}

	public int getLength() {
		return length;
	}
}
