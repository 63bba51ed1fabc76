// Stand-in for the Scoreloop score service: submits one achievement to the device's store.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Achievement;

public class AchievementController extends RequestController {
	private Achievement achievement;

	public AchievementController(RequestControllerObserver observer) {
		super(observer);
	}

	public void setAchievement(Achievement achievement) {
		this.achievement = achievement;
	}

	public void submitAchievement() {
		final Achievement submitted = achievement;
		request(submitted::markSubmitted);
	}
}
