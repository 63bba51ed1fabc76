// Stand-in for the Scoreloop score service: loads the awards from the app's assets and the user's progress.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Achievement;
import com.scoreloop.client.android.core.model.Award;
import com.scoreloop.client.android.core.model.Range;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AchievementsController extends RequestController {
	private List<Achievement> achievements;

	public AchievementsController(RequestControllerObserver observer) {
		super(observer);
	}

	public void setForceInitialSync(Boolean force) {
		// the device's store is always read in full
	}

	public void setUser(User user) {
		// one user per device
	}

	/** Reads scoreloop/awards.txt (lines "identifier,title,counter range") and the stored values. */
	public void loadAchievements() {
		final Session session = Session.getCurrentSession();
		request(() -> {
			List<Achievement> list = new ArrayList<>();
			try (BufferedReader in = new BufferedReader(new InputStreamReader(
					session.getContext().getAssets().open("scoreloop/awards.txt"), StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null;) {
					int first = line.indexOf(','), last = line.lastIndexOf(',');
					if (first < 0)
						continue;
					Range range = new Range(Integer.parseInt(line.substring(last + 1).trim()));
					Award award = new Award(line.substring(0, first).trim(), line.substring(first + 1, last).trim(), range);
					list.add(new Achievement(award, session.getPreferences()));
				}
			}
			achievements = list;
		});
	}

	/** Null until a load succeeds. */
	public List<Achievement> getAchievements() {
		return achievements;
	}

	public Achievement getAchievementForAwardIdentifier(String identifier) {
		if (achievements != null)
			for (Achievement achievement : achievements)
				if (achievement.getAward().getIdentifier().equals(identifier))
					return achievement;
		return null;
	}
}
