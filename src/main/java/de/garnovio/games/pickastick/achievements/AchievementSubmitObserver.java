/*
 * Handles the end of an achievement submission by clearing the manager's busy flag; on success it
 * also asks for the next pending submission.
 */
package de.garnovio.games.pickastick.achievements;

import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;

class AchievementSubmitObserver implements RequestControllerObserver {
	final AchievementManager manager;

	AchievementSubmitObserver(AchievementManager achievementManager) {
		this.manager = achievementManager;
	}

	@Override
	public void requestControllerDidReceiveResponse(RequestController aRequestController) {
		manager.submitInProgress = false;
		AchievementManager.getInstance().submitNextAchievement();
	}

	@Override
	public void requestControllerDidFail(RequestController aRequestController, Exception exception) {
		// A failure starts nothing new, so pending entries wait until an update method calls
		// submitNextAchievement again.
		manager.submitInProgress = false;
	}

}
