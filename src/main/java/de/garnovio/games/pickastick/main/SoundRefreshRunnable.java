package de.garnovio.games.pickastick.main;

import de.garnovio.games.pickastick.achievements.AchievementManager;

/**
 * Posted to Game.gameHandler after every 5 s of play, so the update runs on that handler.
 */
class SoundRefreshRunnable implements Runnable {
	final GameTimerHandler owner;
	
	SoundRefreshRunnable(GameTimerHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		AchievementManager.getInstance().updateTimeWasterAchievements();
	}
}
