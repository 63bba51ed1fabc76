// Stand-in for the Scoreloop score service: the user's progress on an award, kept on the device.
package com.scoreloop.client.android.core.model;

import android.content.SharedPreferences;

public class Achievement {
	private final Award award;
	private final SharedPreferences store;
	private int value;
	private int submitted;

	/** Loads the stored value and the value last submitted for the award. */
	public Achievement(Award award, SharedPreferences store) {
		this.award = award;
		this.store = store;
		value = store.getInt("value_" + award.getIdentifier(), 0);
		submitted = store.getInt("submitted_" + award.getIdentifier(), 0);
	}

	public Award getAward() {
		return award;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
		store.edit().putInt("value_" + award.getIdentifier(), value).commit();
	}

	public void setAchieved() {
		setValue(Math.max(value, award.getCounterRange().getLength()));
	}

	public boolean isAchieved() {
		return value >= award.getCounterRange().getLength();
	}

	public boolean needsSubmit() {
		return value != submitted;
	}

	/** Records the current value as submitted; called by AchievementController. */
	public void markSubmitted() {
		submitted = value;
		store.edit().putInt("submitted_" + award.getIdentifier(), value).commit();
	}
}
