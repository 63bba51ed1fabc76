/*
 * Keeps one shared instance that loads the current user's achievements from Scoreloop, ties each
 * award identifier to a field, and raises counter values from game counts read from Settings and
 * SkinManager. start creates the controllers and begins the load, and AchievementsLoadObserver
 * calls bindAchievements when the load ends. Until then achievements is null and every update
 * method returns at once. Each update method raises values through updateAchievementValue and then
 * calls submitNextAchievement, which sends one achievement at a time; AchievementSubmitObserver
 * clears submitInProgress and asks for the next one, so pending entries go out in a chain.
 */
package de.garnovio.games.pickastick.achievements;

import android.util.Log;
import android.widget.Toast;

import com.scoreloop.client.android.core.controller.AchievementController;
import com.scoreloop.client.android.core.controller.AchievementsController;
import com.scoreloop.client.android.core.model.Achievement;
import com.scoreloop.client.android.core.model.Session;

import de.garnovio.games.pickastick.main.CrashreportApplication;
import de.garnovio.games.pickastick.main.Game;

import java.util.Iterator;
import java.util.List;

public class AchievementManager {
	
	/**
	 * Created eagerly when the class loads, so the private constructor reads Settings.getInstance
	 * at that moment.
	 */
	static final AchievementManager instance = new AchievementManager();
	private AchievementsController achievementsController;
	/**
	 * Raw list from the achievements controller, iterated by submitNextAchievement. It stays null
	 * until bindAchievements runs and acts as the ready flag for every update method.
	 */
	private List achievements;
	private Settings settings;
	
	// Scoreloop Achievement Awards
	public final String awardPlayed10 = "pickastick.played10";
	public final String awardPlayed50 = "pickastick.played50";
	public final String awardPlayed200 = "pickastick.played200";
	public final String awardPlayed500 = "pickastick.played500";
	public final String awardStarted5 = "pickastick.started5";
	public final String awardStarted20 = "pickastick.started20";
	public final String awardStarted50 = "pickastick.started50";
	public final String awardSkinsBought1 = "pickastick.skinsbought1";
	public final String awardSkinsBought3 = "pickastick.skinsbought3";
	public final String awardSkinsBought10 = "pickastick.skinsbought10";
	public final String awardModeNormal50 = "pickastick.modenormal50";
	public final String awardModeHard50 = "pickastick.modehard50";
	public final String awardModeMultiplayer50 = "pickastick.modemultiplayer50";
	public final String awardModeAll20 = "pickastick.modeall20";
	public final String awardModeAll100 = "pickastick.modeall100";
	public final String awardHardFirstTime = "pickastick.hardfirsttime";
	public final String awardShareScore = "pickastick.sharescore";
	public final String awardTimeWaster30 = "pickastick.timewaster30";
	public final String awardTimeWaster120 = "pickastick.timewaster120";
	public final String awardTimeWaster300 = "pickastick.timewaster300";
	public final String awardStickCollector100 = "pickastick.stickcollector100";
	public final String awardStickCollector1000 = "pickastick.stickcollector1000";
	public final String awardStickCollector10000 = "pickastick.stickcollector10000";
	public final String awardNoMiss60 = "pickastick.nomiss60";
	
	// Game Achievements
	public Achievement achievementPlayed10;
	public Achievement achievementPlayed50;
	public Achievement achievementPlayed200;
	public Achievement achievementPlayed500;
	public Achievement achievementStarted5;
	public Achievement achievementStarted20;
	public Achievement achievementStarted50;
	public Achievement achievementSkinsBought1;
	public Achievement achievementSkinsBought3;
	public Achievement achievementSkinsBought10;
	public Achievement achievementModeNormal50;
	public Achievement achievementModeHard50;
	public Achievement achievementModeMultiplayer50;
	public Achievement achievementModeAll20;
	public Achievement achievementModeAll100;
	public Achievement achievementHardFirstTime;
	public Achievement achievementShareScore;
	public Achievement achievementTimeWaster30;
	public Achievement achievementTimeWaster120;
	public Achievement achievementTimeWaster300;
	public Achievement achievementStickCollector100;
	public Achievement achievementStickCollector1000;
	public Achievement achievementStickCollector10000;
	public Achievement achievementNoMiss60;
	
	// Scoreloop Achievement Controller
	boolean submitInProgress;
	/**
	 * submitInProgress blocks new submissions while submitController has a request open. Only
	 * AchievementSubmitObserver resets it, on success or failure.
	 */
	AchievementController submitController;

	private AchievementManager() {
		this.settings = Settings.getInstance();
	}
	
	/**
	 * Needs a current Scoreloop session, because the user is read from it. Both controllers must
	 * exist before loadAchievements: the load observer binds from achievementsController, and
	 * later submissions use submitController. The load is asynchronous, so nothing is bound when
	 * this returns.
	 */
	public void start() {
		achievementsController = new AchievementsController(new AchievementsLoadObserver(this));
		submitController = new AchievementController(new AchievementSubmitObserver(this));
		// The load observer clears this setting only after a successful load, so a failed load
		// forces the sync again on the next start.
		achievementsController.setForceInitialSync(Settings.getInstance().getForceAchievementSync());
		achievementsController.setUser(Session.getCurrentSession().getUser());
		achievementsController.loadAchievements();
	}

	/**
	 * Runs on both outcomes of the load. It caches the list, then looks up each award by its
	 * identifier; the null checks in updateAchievementValue and the unlock methods cover any
	 * lookup that yields null.
	 */
	final void bindAchievements() {
		achievements = achievementsController.getAchievements();
		
		achievementPlayed10 = achievementsController.getAchievementForAwardIdentifier(awardPlayed10);
		achievementPlayed50 = achievementsController.getAchievementForAwardIdentifier(awardPlayed50);
		achievementPlayed200 = achievementsController.getAchievementForAwardIdentifier(awardPlayed200);
		achievementPlayed500 = achievementsController.getAchievementForAwardIdentifier(awardPlayed500);
		achievementStarted5 = achievementsController.getAchievementForAwardIdentifier(awardStarted5);
		achievementStarted20 = achievementsController.getAchievementForAwardIdentifier(awardStarted20);
		achievementStarted50 = achievementsController.getAchievementForAwardIdentifier(awardStarted50);
		achievementSkinsBought1 = achievementsController.getAchievementForAwardIdentifier(awardSkinsBought1);
		achievementSkinsBought3 = achievementsController.getAchievementForAwardIdentifier(awardSkinsBought3);
		achievementSkinsBought10 = achievementsController.getAchievementForAwardIdentifier(awardSkinsBought10);
		achievementModeNormal50 = achievementsController.getAchievementForAwardIdentifier(awardModeNormal50);
		achievementModeHard50 = achievementsController.getAchievementForAwardIdentifier(awardModeHard50);
		achievementModeMultiplayer50 = achievementsController.getAchievementForAwardIdentifier(awardModeMultiplayer50);
		achievementModeAll20 = achievementsController.getAchievementForAwardIdentifier(awardModeAll20);
		achievementModeAll100 = achievementsController.getAchievementForAwardIdentifier(awardModeAll100);
		achievementHardFirstTime = achievementsController.getAchievementForAwardIdentifier(awardHardFirstTime);
		achievementShareScore = achievementsController.getAchievementForAwardIdentifier(awardShareScore);
		achievementTimeWaster30 = achievementsController.getAchievementForAwardIdentifier(awardTimeWaster30);
		achievementTimeWaster120 = achievementsController.getAchievementForAwardIdentifier(awardTimeWaster120);
		achievementTimeWaster300 = achievementsController.getAchievementForAwardIdentifier(awardTimeWaster300);
		achievementStickCollector100 = achievementsController.getAchievementForAwardIdentifier(awardStickCollector100);
		achievementStickCollector1000 = achievementsController.getAchievementForAwardIdentifier(awardStickCollector1000);
		achievementStickCollector10000 = achievementsController.getAchievementForAwardIdentifier(awardStickCollector10000);
		achievementNoMiss60 = achievementsController.getAchievementForAwardIdentifier(awardNoMiss60);
		 
		// Only started, played and skin counts are pushed here. Mode, time and stick counts are
		// applied when their own update methods are called.
		updateAllAchievements();
		
	}

	public static AchievementManager getInstance() {
		return instance;
	}

	/**
	 * Sends at most one achievement per call: the first in list order whose needsSubmit is true.
	 * AchievementSubmitObserver clears the flag set here, and its success callback calls this
	 * method again, so a backlog drains one request at a time. With no pending entries the flag
	 * stays false and nothing is sent.
	 */
	public void submitNextAchievement() {
		// Returns while a request is open or before binding, so overlapping calls from several
		// update methods send nothing extra.
		if (submitInProgress || achievements == null) {
			return;
		}

		for (Iterator i = achievements.iterator(); i.hasNext();) {
			final Achievement achievement = (Achievement) i.next();

			if (achievement.needsSubmit()) {
				submitInProgress = true;

				// The toast appears only for unlocked entries; counter progress that is not yet
				// achieved is sent without a toast.
				if (achievement.isAchieved()) {
					// When the game handler exists, the toast is posted to its thread instead of
					// being shown from the calling thread.
					if(Game.gameHandler != null)
						Game.gameHandler.post(new AchievementToastRunnable(this, achievement));
					else
						Toast.makeText(CrashreportApplication.AppContext, "You have achieved '" + achievement.getAward().getLocalizedTitle() + "'! Congratulations", Toast.LENGTH_SHORT).show();
				}

				// The submit request follows the same rule: it is posted through
				// AchievementSubmitRunnable when the handler exists, and sent directly otherwise.
				if(Game.gameHandler != null)
					Game.gameHandler.post(new AchievementSubmitRunnable(this, achievement));
				else {
					submitController.setAchievement(achievement);
					submitController.submitAchievement();
				}
				// Stops after the first pending entry so that only one request is in flight.
				break;
			}
		}
	}

	
	/**
	 * Only ever raises a value, capped at the length of the award's counter range. Example: with
	 * length 50 and eventCount 73 the count becomes 50; if the value is already 50 nothing
	 * changes, and a lower count never lowers it.
	 */
	public void updateAchievementValue(Achievement achv, int eventCount) {
		
		// Sanity
		if(achv == null || achv.getAward() == null)
			return;
		
		try {
			// Cap at the award's counter range
			int max = achv.getAward().getCounterRange().getLength();
			if(eventCount > max)
				eventCount = max;
			
			if(achv.getValue() < eventCount)
				achv.setValue(eventCount);
		}
		catch(Exception e) {
			// Any exception from the award or its range is logged and dropped, and the value stays
			// as it was.
			Log.e("PAS", "Error setting Achievment Value");
		}
	}
	
	/**
	 * Each of the three calls ends in submitNextAchievement. Once the first one starts a request,
	 * the later calls return early, and their entries go out through the observer chain.
	 */
	public void updateAllAchievements() {
		updateStartedAchievements();
		updatePlayedAchievements();
		updateSkinAchievements();
	}
	
	
	/*
	 *  Events
	 */
	
	// Play x Matches
	public void updatePlayedAchievements() {
		// Null until bindAchievements runs; the same gate guards every update method below.
		if(achievements == null)
			return;
		
		// The same play count feeds all four tiers, and each tier caps it at its own range.
		int eventCount = Settings.getInstance().getPlays();
		
		updateAchievementValue(achievementPlayed10, eventCount);
		updateAchievementValue(achievementPlayed50, eventCount);
		updateAchievementValue(achievementPlayed200, eventCount);
		updateAchievementValue(achievementPlayed500, eventCount);
		
		submitNextAchievement();
	}
	
	// Start Pick-A-Stick x times
	public void updateStartedAchievements() {
		if(achievements == null)
			return;
		
		int eventCount = Settings.getInstance().getAppLaunches();
		
		updateAchievementValue(achievementStarted5, eventCount);
		updateAchievementValue(achievementStarted20, eventCount);
		updateAchievementValue(achievementStarted50, eventCount);
		
		submitNextAchievement();
	}
	
	// Buy x Skins
	public void updateSkinAchievements() {
		if(achievements == null)
			return;
		
		// The skin count comes from SkinManager, not from Settings.
		int eventCount = SkinManager.getInstance().getBoughtCount();
		
		updateAchievementValue(achievementSkinsBought1, eventCount);
		updateAchievementValue(achievementSkinsBought3, eventCount);
		updateAchievementValue(achievementSkinsBought10, eventCount);
		
		submitNextAchievement();
	}

	
	// Play in all Modes a given Amount
	public void updateModeAchievements() {
		if(achievements == null)
			return;
		
		int normalCount = settings.getModePlayed(GameMode.Normal);
		int hardCount = settings.getModePlayed(GameMode.Hard);
		int multiCount = settings.getModePlayed(GameMode.Multiplayer);
		
		updateAchievementValue(achievementModeNormal50, normalCount);
		updateAchievementValue(achievementModeHard50, hardCount);
		updateAchievementValue(achievementModeMultiplayer50, multiCount);
		
		// Modes all 20
		int eventCount = 0;
		// Each mode counts at most 20 toward this total, so the sum reaches 60 only when every
		// mode has 20. Example: normal 35, hard 5 and multiplayer 20 give 20 + 5 + 20 = 45.
		eventCount += Math.min(normalCount, 20);
		eventCount += Math.min(hardCount, 20);
		eventCount += Math.min(multiCount, 20);
		updateAchievementValue(achievementModeAll20, eventCount);
		
		// Modes all 100
		eventCount = 0;
		// Uses the same scheme with a cap of 100 per mode, so the total is at most 300.
		eventCount += Math.min(normalCount, 100);
		eventCount += Math.min(hardCount, 100);
		eventCount += Math.min(multiCount, 100);
		updateAchievementValue(achievementModeAll100, eventCount);
		
		// Hard first time
		updateAchievementValue(achievementHardFirstTime, hardCount);
		
		submitNextAchievement();
	}
	
	// Play x Minutes
	public void updateTimeWasterAchievements() {
		if(achievements == null)
			return;
		
		// Integer division truncates: 179 becomes 2, so partial minutes never count.
		int minutes = settings.getTimePlayed() / 60;
		
		updateAchievementValue(achievementTimeWaster30, minutes);
		updateAchievementValue(achievementTimeWaster120, minutes);
		updateAchievementValue(achievementTimeWaster300, minutes);
		
		submitNextAchievement();
	}
	
	// Share a score
	public void unlockShareScore() {
		if(achievements == null || achievementShareScore == null)
			return;
		
		// Checking first means repeated shares neither unlock again nor start another submission.
		if(!achievementShareScore.isAchieved()) {
			achievementShareScore.setAchieved();
			submitNextAchievement();
		}
		
		
	}
	
	// Unlock the no-miss award
	public void unlockNoMiss() {
		if(achievements == null || achievementNoMiss60 == null)
			return;
		
		// Unlocks only once, the same way as unlockShareScore.
		if(!achievementNoMiss60.isAchieved()) {
			achievementNoMiss60.setAchieved();
			submitNextAchievement();
		}
		
		
	}

	public void updateStickCollectorAchievements() {
		if(achievements == null)
			return;
		
		// Collected sticks feed three tiers, and each tier caps the count at its own range.
		int eventCount = settings.getSticksCollected();
		
		updateAchievementValue(achievementStickCollector100, eventCount);
		updateAchievementValue(achievementStickCollector1000, eventCount);
		updateAchievementValue(achievementStickCollector10000, eventCount);
		
		submitNextAchievement();
	}
}
