/*
 * Shows the congratulation toast for one achievement, using its award's localized title and the
 * application context, on the thread this runnable is posted to; AchievementManager posts it to
 * the game handler.
 */
package de.garnovio.games.pickastick.achievements;

import android.widget.Toast;

import com.scoreloop.client.android.core.model.Achievement;

import de.garnovio.games.pickastick.main.CrashreportApplication;

class AchievementToastRunnable implements Runnable {
	final AchievementManager manager;
	final Achievement achievement;

	AchievementToastRunnable(AchievementManager achievementManager, Achievement achievement) {
		this.manager = achievementManager;
		this.achievement = achievement;
	}
	
	@Override
	public void run() {
		Toast.makeText(CrashreportApplication.AppContext, "You have achieved '" + achievement.getAward().getLocalizedTitle() + "'! Congratulations", Toast.LENGTH_SHORT).show();
	}

}
