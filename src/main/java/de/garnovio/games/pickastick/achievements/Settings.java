/*
 * Wraps the private "settings" SharedPreferences as a lazily created singleton. Each getter reads
 * one key with a fixed default, and each setter opens an editor, writes and commits. Highscore
 * keys combine the skin id with a "_hard" suffix, and the per-mode counters use GameMode names.
 * The time-played and sticks totals are also cached in fields.
 */
package de.garnovio.games.pickastick.achievements;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import de.garnovio.games.pickastick.main.CrashreportApplication;

import java.util.Calendar;

public class Settings {
	private static Settings instance;
	private SharedPreferences prefs;
	
	/**
	 * Construction reads CrashreportApplication.AppContext, so that must be set before the first
	 * call.
	 */
	static public Settings getInstance() {
		if (instance == null)
			instance = new Settings();
		return instance;
	}
	
	private Settings() {
		prefs = CrashreportApplication.AppContext.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}
	
    public boolean isAdsEnabled() {
    	return prefs.getBoolean("ads", true);
    }
    
    public void setAdsEnabled(boolean b) {
    	Editor editor = prefs.edit();
    	editor.putBoolean("ads", b);
    	editor.commit();
    }
    
    public float getHighscore(int id, boolean hard) {
    	// Id 3 in hard mode reads "highscore3_hard", and id 3 in normal mode reads "highscore3". A
    	// missing key yields Float.MAX_VALUE.
    	return prefs.getFloat("highscore" + id + (hard ? "_hard" : ""), Float.MAX_VALUE);
    }
    
    public void setHighscore(int id, float score, boolean hard) {
    	Editor editor = prefs.edit();
    	editor.putFloat("highscore" + id + (hard ? "_hard" : ""), score);
    	editor.commit();
    }
    
    public int getPlays() {
    	return prefs.getInt("plays", 0);
    }
    
    public void incrementPlays() {
    	// The count is read and then written back plus one, so the stored value moves by exactly
    	// one per call.
    	int plays = getPlays();
    	Editor editor = prefs.edit();
    	editor.putInt("plays", plays + 1);
    	editor.commit();
    }
    
    public boolean hasRated() {
    	return prefs.getBoolean("hasrated", false);
    }
    
    public void setRated() {
    	Editor editor = prefs.edit();
    	editor.putBoolean("hasrated", true);
    	editor.commit();
    }
    
    public boolean isHard() {
    	return prefs.getBoolean("hard", false);
    }
    
    public boolean toggleHard() {
    	// Flips the stored flag and returns the new value; an absent key counts as false, so the
    	// first call returns true.
    	boolean hard = !isHard();
    	Editor editor = prefs.edit();
    	editor.putBoolean("hard", hard);
    	editor.commit();
    	return hard;
    }
    
    public boolean isMultiplayer() {
    	return prefs.getBoolean("multiplayer", false);
    }
    
    public boolean toggleMultiplayer() {
    	boolean multi = !isMultiplayer();
    	Editor editor = prefs.edit();
    	editor.putBoolean("multiplayer", multi);
    	editor.commit();
    	return multi;
    }
    
    public boolean showFacebook() {
    	return prefs.getBoolean("showFacebook", true);
    }
    
    public void hideFacebook() {
    	Editor editor = prefs.edit();
    	editor.putBoolean("showFacebook", false);
    	editor.commit();
    }
    
    public boolean shouldShowUpdateGoodie() {
    	Calendar cal = Calendar.getInstance();
    	int year = cal.get(Calendar.YEAR);
    	int month = cal.get(Calendar.MONTH);
    	// Past the fixed year or month limit, false is returned whatever the stored flag says.
    	if (year > 2011 || month > 6)
    		return false;
    	return prefs.getBoolean("showUpdateGoodie", true);
    }
    
    public void updatePlayedDays() {
    	int lastDay = prefs.getInt("lastPlayedDay", 0);
    	int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    	
    	// Only the day of the month is stored. Last played on the 5th and playing again on the 5th
    	// changes nothing. Playing on the 6th adds one to this week's counter and stores 6.
    	if (currentDay != lastDay) {
    		// The week number picks the counter, so in week 23 the key is "playedInWeek_23".
    		int daysPlayedInWeek = prefs.getInt("playedInWeek_" + getCurrentWeekOfYear(), 0);
    		daysPlayedInWeek++;
    		Editor editor = prefs.edit();
    		editor.putInt("playedInWeek_" + getCurrentWeekOfYear(), daysPlayedInWeek);
    		editor.putInt("lastPlayedDay", currentDay);
    		editor.commit();
    	}
    }
    
    public int getCurrentWeekOfYear() {
    	Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.SUNDAY);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Returns the week of the year, with weeks starting on Sunday, so each "playedInWeek_" key
        // (1 to 53) counts the days of one week.
        return c.get(Calendar.WEEK_OF_YEAR);
    }
    
    public void hideUpdateGoodie() {
    	Editor editor = prefs.edit();
    	editor.putBoolean("showUpdateGoodie", false);
    	editor.commit();
    }
    
    public boolean showSkinSwitchGoodie() {
    	return prefs.getBoolean("showSkinSwitchGoodie", true);
    }
    
    public void hideSkinSwitchGoodie() {
    	Editor editor = prefs.edit();
    	editor.putBoolean("showSkinSwitchGoodie", false);
    	editor.commit();
    }
    
    public void incrementAppLaunches() {
    	int launches = getAppLaunches();
    	Editor editor = prefs.edit();
    	editor.putInt("appLaunches", launches + 1);
    	editor.commit();
    }
    
    public int getAppLaunches() {
    	return prefs.getInt("appLaunches", 0);
    }
    
    public void setForceAchievementSync(Boolean b) {
        Editor editor = this.prefs.edit();
        editor.putBoolean("ForceAchievementSync", b);
        editor.commit();
    }
    
    public Boolean getForceAchievementSync() {
        // The default is true, so a sync is requested until setForceAchievementSync(false) is
        // stored.
        return prefs.getBoolean("ForceAchievementSync", true);
    }
    
    public int getModePlayed(GameMode mode) {
    	// GameMode.Hard builds the key "modeplayed_Hard"; an absent key counts as 0.
    	return prefs.getInt("modeplayed_" + mode, 0);
    }
    
    public void incrementModePlayed(GameMode mode) {
    	int count = getModePlayed(mode) + 1;
    	Editor editor = prefs.edit();
    	editor.putInt("modeplayed_" + mode, count);
    	editor.commit();
    }
    
    /**
     * A value of 0 means not loaded yet, so while the stored total is 0 every call reads prefs
     * again.
     */
    private int timePlayed;
    public int getTimePlayed() {
    	if (timePlayed == 0)
    		timePlayed = prefs.getInt("timeplayed", 0);
    	return timePlayed;
    }
    
    public void addTimePlayed(int t) {
    	// Loading the cache first keeps t from being added to an unloaded 0, which would overwrite
    	// the stored total.
    	getTimePlayed();
    	timePlayed += t;
    	Editor editor = prefs.edit();
    	editor.putInt("timeplayed", timePlayed);
    	editor.commit();
    }
    
    private int sticksCollected;
    public int getSticksCollected() {
    	if (sticksCollected == 0)
    		sticksCollected = prefs.getInt("stickscollected", 0);
    	return sticksCollected;
    }
    
    public void incrementSticksCollected() {
    	// Loads the cached count first for the same reason as addTimePlayed, so the increment
    	// builds on the stored value.
    	getSticksCollected();
    	sticksCollected++;
    	Editor editor = prefs.edit();
    	editor.putInt("stickscollected", sticksCollected);
    	editor.commit();
    }
}
