/*
 * Checks how AchievementManager turns the counters kept in Settings into achievement values,
 * submit flags and toasts, and how highscores from the game service and from local settings come
 * together per skin. Each test first runs the looper so the app's start-up work is done. It then
 * drives Settings or the manager directly and reads back values, submit flags and the toast count.
 */
package de.garnovio.games.pickastick.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import de.garnovio.games.pickastick.achievements.AchievementManager;
import de.garnovio.games.pickastick.achievements.GameMode;
import de.garnovio.games.pickastick.achievements.Highscores;
import de.garnovio.games.pickastick.achievements.Settings;
import de.garnovio.games.pickastick.achievements.Skin;
import de.garnovio.games.pickastick.achievements.SkinManager;

@RunWith(RobolectricTestRunner.class)
public class AchievementsTest extends GameTestSupport {

  @Test
  public void achievements() {
    run(50);
    AchievementManager manager = AchievementManager.getInstance();
    for (int i = 0; i < 12; i++)
      Settings.getInstance().incrementPlays();
    manager.updatePlayedAchievements();
    // Twelve plays cap the ten-game award at 10, while the fifty-game award holds the raw 12. Only
    // the first is reached, so exactly one toast is expected.
    assertEquals(10, manager.achievementPlayed10.getValue());
    assertEquals(12, manager.achievementPlayed50.getValue());
    assertTrue(manager.achievementPlayed10.needsSubmit() && manager.achievementPlayed50.needsSubmit());
    assertEquals(1, ShadowToast.shownToastCount());
    assertEquals("You have achieved 'Played 10 games'! Congratulations", ShadowToast.getTextOfLatestToast());

    // Running the looper lets the pending submissions go out, which clears both flags without a
    // second toast.
    run(10);
    assertFalse(manager.achievementPlayed10.needsSubmit() || manager.achievementPlayed50.needsSubmit());
    assertEquals(1, ShadowToast.shownToastCount());

    // An update must not lower a stored value. With 30 set and only 12 plays, the value stays 30.
    manager.achievementPlayed50.setValue(30);
    manager.updatePlayedAchievements();
    assertEquals(30, manager.achievementPlayed50.getValue());

    // With both awards null, the unlock calls only have to return without throwing.
    manager.achievementShareScore = null;
    manager.achievementNoMiss60 = null;
    manager.unlockShareScore();
    manager.unlockNoMiss();
  }

  @Test
  public void reachedAwardIsNotToastedAgainAtTheNextStart() {
    run(50);
    AchievementManager.getInstance().unlockNoMiss();
    run(10);
    assertEquals(1, ShadowToast.shownToastCount());
    // Re-running the application's onCreate and its frames must load the award as achieved without
    // toasting it again.
    RuntimeEnvironment.getApplication().onCreate();
    run(50);
    assertTrue(AchievementManager.getInstance().achievementNoMiss60.isAchieved());
    assertEquals(1, ShadowToast.shownToastCount());
  }

  @Test
  public void modeAchievementsSumEveryMode() {
    run(50);
    Settings settings = Settings.getInstance();
    for (int i = 0; i < 25; i++)
      settings.incrementModePlayed(GameMode.Normal);
    for (int i = 0; i < 5; i++)
      settings.incrementModePlayed(GameMode.Hard);
    for (int i = 0; i < 20; i++)
      settings.incrementModePlayed(GameMode.Multiplayer);
    AchievementManager manager = AchievementManager.getInstance();
    manager.updateModeAchievements();
    // The plays are 25 normal, 5 hard and 20 multiplayer, which sum to 50. The 20-play award caps
    // at 20, the 100-play award shows 50, the normal award counts its own 25, and the hard plays
    // reach the hard first-time award.
    assertEquals(20, manager.achievementModeAll20.getValue());
    assertEquals(50, manager.achievementModeAll100.getValue());
    assertEquals(25, manager.achievementModeNormal50.getValue());
    assertTrue(manager.achievementHardFirstTime.isAchieved());
  }

  @Test
  public void highscores() {
    Skin[] skins = SkinManager.getInstance().skins;
    // A local best of 40 for skin 1 and a service score of 25 in skin 2's normal mode must both
    // read back once the menu has started. The 25 also shows up in Settings.
    Settings.getInstance().setHighscore(skins[1].normalId, 40f, false);
    Score score = new Score(25.0, null);
    score.setMode(skins[2].normalId);
    ScoreloopManagerSingleton.get().onGamePlayEnded(score, false);
    startMenu();
    run(100);
    assertEquals(40f, Highscores.getHighscore(skins[1], false), 0);
    assertEquals(25f, Highscores.getHighscore(skins[2], false), 0);
    assertEquals(25f, Settings.getInstance().getHighscore(skins[2].normalId, false), 0);
  }
}
