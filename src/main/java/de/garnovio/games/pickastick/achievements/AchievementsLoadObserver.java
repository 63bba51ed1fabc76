/*
 * Ends the achievements load started by AchievementManager.start. Both outcomes bind the
 * achievements, but only success clears the forced-sync setting, so a failed load forces the sync
 * again on the next start.
 */
package de.garnovio.games.pickastick.achievements;

import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;

class AchievementsLoadObserver implements RequestControllerObserver {
	
	final AchievementManager manager;

	AchievementsLoadObserver(AchievementManager achievementManager) {
		this.manager = achievementManager;
	}

	@Override
	public void requestControllerDidReceiveResponse(RequestController aRequestController) {
		Settings.getInstance().setForceAchievementSync(false);
		manager.bindAchievements();
	}

	@Override
	public void requestControllerDidFail(RequestController aRequestController, Exception exception) {
		manager.bindAchievements();
	}
}
