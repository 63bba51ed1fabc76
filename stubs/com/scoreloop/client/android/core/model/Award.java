// Stand-in for the Scoreloop score service: an award the game offers (read from its assets).
package com.scoreloop.client.android.core.model;

public class Award {
	private final String identifier;
	private final String title;
	private final Range counterRange;

	public Award(String identifier, String title, Range counterRange) {
		this.identifier = identifier;
		this.title = title;
		this.counterRange = counterRange;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getLocalizedTitle() {
		return title;
	}

	public Range getCounterRange() {
		return counterRange;
	}
}
