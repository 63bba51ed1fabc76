/*
 * Plays whole rounds of Game inside Robolectric. Each test starts the activity for a skin index
 * and trims the pile with keepSticks so that stick positions are known. It then taps through
 * GameTestSupport and advances the looper so the engine's frames and timers run. The assertions
 * follow a round from tap to end: stick removal, timer digits, play counters and skin points,
 * highscores, achievements, score overlays, and the prompts, ads and purchases that a finished
 * round brings.
 */
package de.garnovio.games.pickastick.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.google.ads.AdView;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.ui.PostScoreOverlayActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.scoreloop.client.android.ui.ShowResultOverlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

import de.garnovio.games.pickastick.R;
import de.garnovio.games.pickastick.achievements.AchievementManager;
import de.garnovio.games.pickastick.achievements.GameMode;
import de.garnovio.games.pickastick.achievements.Highscores;
import de.garnovio.games.pickastick.achievements.Settings;
import de.garnovio.games.pickastick.achievements.Skin;
import de.garnovio.games.pickastick.achievements.SkinManager;

@RunWith(RobolectricTestRunner.class)
public class GameTest extends GameTestSupport {

  @Test
  public void normalGame() {
    Game game = startGame(0).get();
    // A normal round starts with 60 on sticksLayer.j(), and multiplayer starts with 61.
    assertEquals(60, game.sticksLayer.j());
    // Two sticks stay, at x 100 and 350, apart so neither covers the other. sticks[1] is the one
    // on top.
    org.anddev.andengine.d.f.d[] sticks = keepSticks(game, 100, 350);

    tapCentre(game, sticks[1]);
    assertEquals(1, game.sticksLayer.j());
    assertFalse(game.playAgainButton.f_());
    // After 1.5 s the last timer digit tile reads 1.
    run(1500);
    assertEquals(1, game.timeDigit4.getCurrentTileIndex());

    // Taking the last stick ends the round. One play is counted in every counter, one skin point
    // is earned, and the time becomes both the skin's normal highscore and the session's best
    // result.
    tapCentre(game, sticks[0]);
    Settings settings = Settings.getInstance();
    assertEquals(1, settings.getPlays());
    assertEquals(1, settings.getModePlayed(GameMode.Normal));
    assertEquals(1, SkinManager.getInstance().getSkinPoints());
    assertEquals(1, AchievementManager.getInstance().achievementPlayed10.getValue());
    assertTrue(game.timeSprite.f_() && game.newRecordSprite.f_() && game.playAgainButton.f_());
    float time = Highscores.getHighscore(SkinManager.getInstance().skins[0], false);
    assertEquals(game.elapsedTime, time, 0.001f);
    assertEquals(time, Session.getCurrentSession().getBestResult(0), 0.001);
    assertTrue(AchievementManager.getInstance().achievementNoMiss60.isAchieved());

    // A second later the result overlay is started for a result. Its OK leads to the post-score
    // overlay, and that overlay's OK under request code 1 reaches the share-score award.
    run(1000);
    assertEquals(ShowResultOverlayActivity.class.getName(),
        shadowOf(game).getNextStartedActivityForResult().intent.getComponent().getClassName());
    shadowOf(game).callOnActivityResult(0, Activity.RESULT_OK, null);
    assertEquals(PostScoreOverlayActivity.class.getName(),
        shadowOf(game).getNextStartedActivityForResult().intent.getComponent().getClassName());
    shadowOf(game).callOnActivityResult(1, Activity.RESULT_OK, null);
    run(100);
    assertTrue(AchievementManager.getInstance().achievementShareScore.isAchieved());

    // The tap at (240, 600) hits the play-again button. After 600 ms a fresh pile of 60 is dealt
    // and the button's flag is false again.
    tapGame(game, 240, 600);
    run(600);
    assertEquals(60, game.sticksLayer.j());
    assertFalse(game.playAgainButton.f_());
    // With the button hidden, the same tap must neither restart the round nor remove a stick, so
    // both kept sticks remain.
    keepSticks(game, 100, 350);
    tapGame(game, 240, 600);
    run(600);
    assertEquals(2, game.sticksLayer.j());
  }

  @Test
  public void coveredStickRefusesAndOnlyTheLastStickEndsTheRound() {
    Game game = startGame(0).get();
    // Both sticks share x 200, so sticks[1] lies exactly over sticks[0].
    org.anddev.andengine.d.f.d[] sticks = keepSticks(game, 200, 200);

    // Taking the top stick leaves the lower one at y 200. Because a stick remains, no play is
    // counted and the game is not paused.
    tapCentre(game, sticks[1]);
    assertEquals(1, game.sticksLayer.j());
    assertEquals(200, sticks[0].f(), 0);
    assertEquals(0, Settings.getInstance().getPlays());
    assertFalse(game.paused);

    // With elapsedTime at 754, one frame must show the four digit tiles as 1, 2, 3, 4.
    game.elapsedTime = 754;
    run(50);
    int[] digits = { game.timeDigit1.getCurrentTileIndex(), game.timeDigit2.getCurrentTileIndex(),
        game.timeDigit3.getCurrentTileIndex(), game.timeDigit4.getCurrentTileIndex() };
    assertEquals("[1, 2, 3, 4]", java.util.Arrays.toString(digits));
  }

  @Test
  public void hardMode() {
    Settings.getInstance().toggleHard();
    Game game = startGame(0).get();
    keepSticks(game, 100);

    // The tap at (400, 650) hits no stick. In hard mode that miss adds 5 to elapsedTime at once
    // and flags the minus-five sprite.
    tapGame(game, 400, 650);
    assertEquals(5, game.elapsedTime, 0.1);
    assertTrue(game.minusFiveSprite.f_());
    run(1100);
    // After 1.1 s the sprite's i() is 0 and the last digit reads 6, which is the 5 penalty plus
    // the time that has passed.
    assertEquals(0, game.minusFiveSprite.i(), 0.01);
    assertEquals(6, game.timeDigit4.getCurrentTileIndex());
  }

  @Test
  public void multiplayer() throws Exception {
    Settings.getInstance().toggleMultiplayer();
    Game game = startGame(0).get();
    // The centre score tile starts at 3 and reads 2 after a second. By three seconds the turn has
    // passed to player two (turn 1).
    assertEquals(61, game.sticksLayer.j());
    assertEquals(3, game.centerScore.getCurrentTileIndex());
    org.anddev.andengine.d.f.d[] sticks = keepSticks(game, 100, 250, 400);

    tapCentre(game, sticks[2]);
    // The ones digit holder is read by field name through get.
    assertEquals(1, game.p1Score);
    assertEquals(1, ((org.anddev.andengine.d.f.a) get(game, "p1OnesDigitHolder")).getCurrentTileIndex());
    run(1000);
    assertEquals(2, game.centerScore.getCurrentTileIndex());
    run(2000);
    assertEquals(1, game.turn);

    tapCentre(game, sticks[1]);
    assertEquals(1, game.p2Score);
    assertEquals(1, ((org.anddev.andengine.d.f.a) get(game, "p2OnesDigitHolder")).getCurrentTileIndex());
    tapGame(game, 20, 680);
    assertEquals(0, game.turn);

    tapCentre(game, sticks[0]);
    assertTrue(game.p1WinSprite.f_());
    assertFalse(game.p2WinSprite.f_());
    assertEquals(1, Settings.getInstance().getModePlayed(GameMode.Multiplayer));
  }

  @Test
  public void multiplayerTieGoesToPlayerTwo() {
    Settings.getInstance().toggleMultiplayer();
    Game game = startGame(0).get();
    org.anddev.andengine.d.f.d[] sticks = keepSticks(game, 100, 350);
    // Player one scores first and player two takes the last stick. With equal scores, player two's
    // win sprite must show and player one's must not.
    tapCentre(game, sticks[1]);
    tapGame(game, 20, 680);
    tapCentre(game, sticks[0]);
    assertEquals(game.p1Score, game.p2Score);
    assertTrue(game.p2WinSprite.f_());
    assertFalse(game.p1WinSprite.f_());
  }

  @Test
  public void richSkin() {
    SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    // The accelerometer is added before Game is built, so it already exists when the activity
    // starts.
    shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    Game game = startGame(4).get();
    // Index 59 is the top of the 60-stick pile, which is a BouncingSprite in skin 4.
    BouncingSprite top = (BouncingSprite) game.sticksLayer.a(59);
    assertEquals(2, top.j());
    float x = top.e(), y = top.f();

    Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    shadowOf(sensors).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder(accelerometer, new float[] { -2, 3, 9.8f }).build());
    assertEquals(x + 2, top.e(), 0.01);
    assertEquals(y + 3, top.f(), 0.01);

    tapCentre(game, keepSticks(game, 200)[0]);
    assertEquals(1, Settings.getInstance().getPlays());
  }

  @Test
  public void challenge() {
    MainMenuActivity menu = startMenu();
    // Accepting challenge 17 makes the open menu start Game for a result, and that intent gives
    // the classic skin in hard mode.
    ScoreloopManagerSingleton.get().acceptChallenge(17);
    Intent intent = shadowOf(menu).getNextStartedActivityForResult().intent;
    Game game = Robolectric.buildActivity(Game.class, intent).setup().get();
    assertEquals("classic", game.skinName);
    assertTrue(game.hardMode);

    ScoreloopManagerSingleton.get().acceptChallenge(1);
    // Challenge 1 starts no activity. A Game built by hand with isChallenge and skinHighscoreIndex
    // 1 gets the classic skin without hard mode.
    assertNull(shadowOf(menu).getNextStartedActivityForResult());
    Game normal = Robolectric.buildActivity(Game.class, new Intent(menu, Game.class)
        .putExtra("isChallenge", true).putExtra("skinHighscoreIndex", 1)).setup().get();
    assertEquals("classic", normal.skinName);
    assertFalse(normal.hardMode);
  }

  @Test
  public void aClosedMenuTakesNoChallenge() {
    // A menu that is destroyed before the challenge arrives must start nothing.
    MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().destroy().get();
    ScoreloopManagerSingleton.get().acceptChallenge(17);
    assertNull(shadowOf(menu).getNextStartedActivityForResult());
  }

  @Test
  public void newRecordOnlyWhenFasterAndKeptAcrossRestart() {
    Skin standard = SkinManager.getInstance().skins[0];
    // No real round can beat a normal best of 0.01, so no new-record sprite appears. Both stored
    // bests, including the hard one of 12, survive the menu's reload.
    Settings.getInstance().setHighscore(standard.normalId, 0.01f, false);
    Settings.getInstance().setHighscore(standard.hardId, 12f, true);
    startMenu();
    assertEquals(12f, Highscores.getHighscore(standard, true), 0);

    Game game = startGame(0).get();
    finishRound(game);
    assertFalse(game.newRecordSprite.f_());
    assertEquals(0.01f, Highscores.getHighscore(standard, false), 0);
    assertEquals(12f, Settings.getInstance().getHighscore(standard.hardId, true), 0);
  }

  @Test
  public void ratingPrompt() {
    resolvable("market://details?id=de.garnovio.games.pickastick");
    // Four earlier plays make this round the fifth, which brings the rating dialog. Its positive
    // button opens the store page and marks the app as rated.
    for (int i = 0; i < 4; i++)
      Settings.getInstance().incrementPlays();
    Game game = startGame(0).get();
    finishRound(game);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(game.getString(R.string.market_rate_text), shadowOf(dialog).getMessage().toString());
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    run(10);
    assertEquals("market://details?id=de.garnovio.games.pickastick", shadowOf(game).getNextStartedActivity().getDataString());
    assertTrue(Settings.getInstance().hasRated());
  }

  @Test
  public void ratingPromptPlays() {
    resolvable("market://details?id=de.garnovio.games.pickastick");
    Game game = startGame(0).get();
    // Each registerPlay adds one play. The prompt must appear only at plays 5 and 15 with the
    // normal text and at play 25 with the last text. Resetting first keeps an older dialog from
    // being read as a new one.
    for (int plays = 1; plays <= 25; plays++) {
      ShadowAlertDialog.reset();
      game.registerPlay();
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      if (plays == 5 || plays == 15)
        assertEquals(game.getString(R.string.market_rate_text), shadowOf(dialog).getMessage().toString());
      else if (plays == 25)
        assertEquals(game.getString(R.string.market_rate_text_last), shadowOf(dialog).getMessage().toString());
      else
        assertNull(dialog);
    }
  }

  @Test
  public void ads() {
    Settings.getInstance().incrementAppLaunches();
    MainMenuActivity menu = startMenu();
    // One app launch before the menu leads to exactly one registration request.
    assertEquals(1, com.belmetix.mobile.webview.sdk.f.a(menu.getApplication()).getRegistrationRequests());
    Game game = startGame(0).get();
    AdView banner = game.findViewById(R.id.adView);
    assertEquals(View.VISIBLE, banner.getVisibility());
    assertNotNull(banner.getRequest());

    // The tap at (425, 30) fails to open the store and toasts the error. An OK result for request
    // 1001 then hides the banner and grants 60 skin points.
    tapGame(game, 425, 30);
    assertEquals("There was a problem opening the store, please try again", ShadowToast.getTextOfLatestToast());
    shadowOf(game).callOnActivityResult(1001, Activity.RESULT_OK, null);
    assertEquals(View.GONE, banner.getVisibility());
    assertEquals(60, SkinManager.getInstance().getSkinPoints());

    // Nine plays plus this round make ten, and finishing that round asks once for the offer wall.
    for (int i = 0; i < 9; i++)
      Settings.getInstance().incrementPlays();
    finishRound(game);
    assertEquals(1, com.belmetix.mobile.webview.sdk.f.a(game.getApplication()).getOfferWallRequests());

    // With ads off, a new Game hides the banner and leaves closeButton null.
    Settings.getInstance().setAdsEnabled(false);
    Game adFree = startGame(0).get();
    assertEquals(View.GONE, ((View) adFree.findViewById(R.id.adView)).getVisibility());
    assertNull(adFree.closeButton);
  }
}
