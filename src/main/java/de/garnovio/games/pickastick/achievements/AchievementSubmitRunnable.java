/*
 * Carries one achievement to the game handler's thread and starts its submission there through the
 * manager's shared submitController, whose observer ends the busy state.
 */
package de.garnovio.games.pickastick.achievements;

import com.scoreloop.client.android.core.model.Achievement;

class AchievementSubmitRunnable implements Runnable {
	final AchievementManager manager;
	final Achievement achievement;

	AchievementSubmitRunnable(AchievementManager achievementManager, Achievement achievement) {
		this.manager = achievementManager;
		this.achievement = achievement;
	}

	@Override
	public void run() {
		manager.submitController.setAchievement(achievement);
		manager.submitController.submitAchievement();
	}
}
