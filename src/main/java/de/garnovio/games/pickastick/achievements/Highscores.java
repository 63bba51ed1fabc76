/*
 * Keeps an in-memory map from skin score id to a float score, shared with RankingObserver. init
 * first fills it from Settings for both the normal and the hard id of every skin. It then starts a
 * chain of ranking requests at mode 0, and RankingObserver continues that chain. saveHighscores
 * writes the map back to Settings.
 */
package de.garnovio.games.pickastick.achievements;

import com.scoreloop.client.android.core.controller.RankingController;
import com.scoreloop.client.android.core.model.SearchList;
import com.scoreloop.client.android.core.model.Session;

import java.util.HashMap;

public class Highscores {
	
	/**
	 * Keys are Skin.normalId and Skin.hardId values; once init has run, every skin's two ids have
	 * an entry.
	 */
	static HashMap<Integer,Float> highscores = new HashMap<Integer,Float>();
	
	/**
	 * Mode of the ranking request in flight; init resets it to 0 and RankingObserver advances it.
	 */
	static int rankIndex;
	static RankingController rankingController;
	
	public static void init() {
		for (int i = 0;i < SkinManager.getInstance().skins.length;i++) {
			Skin skin = SkinManager.getInstance().skins[i];
			highscores.put(skin.normalId, Settings.getInstance().getHighscore(skin.normalId, false));
			highscores.put(skin.hardId, Settings.getInstance().getHighscore(skin.hardId, true));
		}
		
		rankIndex = 0;
		rankingController = new RankingController(new RankingObserver());
		rankingController.setSearchList(SearchList.getDefaultScoreSearchList());
		rankingController.loadRankingForUserInGameMode(Session.getCurrentSession().getUser(), 0);
	}
	
	public static void setHighscore(Skin skin, Float score, boolean hard) {
		highscores.put(hard ? skin.hardId : skin.normalId, score);
	}
	
	public static float getHighscore(Skin skin, boolean hard) {
		try {
		// An id with no entry unboxes null and throws. The catch turns that into Float.MAX_VALUE,
		// the same default Settings returns when nothing is stored.
		return highscores.get(hard ? skin.hardId : skin.normalId);
		}
		catch (Exception e) {
			return Float.MAX_VALUE;
		}
	}
	
	public static void saveHighscores() {
		for (int i = 0;i < SkinManager.getInstance().skins.length;i++) {
			Skin skin = SkinManager.getInstance().skins[i];
			// Unboxing relies on init having stored every id; an id with no entry would unbox null
			// here.
			Settings.getInstance().setHighscore(skin.normalId, highscores.get(skin.normalId), false);
			Settings.getInstance().setHighscore(skin.hardId, highscores.get(skin.hardId), true);
		}
	}
}
