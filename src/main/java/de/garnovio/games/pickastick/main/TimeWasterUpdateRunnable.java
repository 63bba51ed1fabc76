/*
 * Task posted by GameTimerHandler for each five accumulated seconds; it refreshes the time-waster
 * achievements through the AchievementManager singleton.
 */
package de.garnovio.games.pickastick.main;

import de.garnovio.games.pickastick.achievements.AchievementManager;

class TimeWasterUpdateRunnable implements Runnable {
	final GameTimerHandler owner;
	
	TimeWasterUpdateRunnable(GameTimerHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		AchievementManager.getInstance().updateTimeWasterAchievements();
	}
}
