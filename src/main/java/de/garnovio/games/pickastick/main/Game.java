/*
 * Runs one round of the stick-picking game on a 480 by 740 portrait camera. onCreate reads the
 * intent (a challenge or a skinIndex) to choose skin, gameMode and hardMode and sizes the
 * stickVertexBuffers cache. e() loads regions through a LevelXmlLoader, f() builds the scene,
 * spawns sticks and adds the sprites for the chosen mode, and i() creates the GameTimerHandler.
 * Scores, turn, timers and sprites live in fields shared with helper objects (timer,
 * GameUpdateHandler, the listeners) that are given this activity. resetGame restores that state
 * and respawns the sticks for another round.
 */
package de.garnovio.games.pickastick.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.google.ads.AdView;
import com.scoreloop.client.android.ui.OnScoreSubmitObserver;
import com.scoreloop.client.android.ui.PostScoreOverlayActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.scoreloop.client.android.ui.ShowResultOverlayActivity;

import java.util.List;
import java.util.Random;

import org.anddev.andengine.c.b.b_2;
import org.anddev.andengine.d.a_2;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

import de.garnovio.games.pickastick.R;
import de.garnovio.games.pickastick.achievements.AchievementManager;
import de.garnovio.games.pickastick.achievements.GeometryUtils;
import de.garnovio.games.pickastick.achievements.Settings;
import de.garnovio.games.pickastick.achievements.Skin;
import de.garnovio.games.pickastick.achievements.SkinManager;

public class Game extends LayoutGameActivity implements OnScoreSubmitObserver, org.anddev.andengine.sensor.a.c {


  /**
   * Created in i(); switchTurn and resetGame call a(0) on it, and switchTurn checks it for null.
   */
  b_2 timer;
  /**
   * resetGame sets idleTime to 0 in every mode and elapsedTime only in Normal mode.
   */
  float elapsedTime, idleTime;
  a_2 sticksLayer;
  org.anddev.andengine.d.d.b scene;
  /**
   * The five most recently added sticks, newest at index 0; addStick shifts the older ones up and
   * drops the oldest.
   */
  private org.anddev.andengine.d.f.d[] sticks = new org.anddev.andengine.d.f.d[5];
  private org.anddev.andengine.c.a.a_2 camera;
  org.anddev.andengine.d.f.d p1WinSprite, p2WinSprite;
  Boolean ready = true;
  private org.anddev.andengine.d.f.d overlayHolder;
  /**
   * Can only be true in Normal mode: from settings in a normal start, or from a hardId match in a
   * challenge.
   */
  boolean hardMode = false;
  /**
   * The default is overwritten in both branches of onCreate.
   */
  GameMode gameMode = GameMode.Multiplayer;
  private LevelXmlLoader levelXmlLoader;
  org.anddev.andengine.d.f.d playAgainButton;
  org.anddev.andengine.d.f.d closeButton;
  org.anddev.andengine.d.f.d timeSprite;
  org.anddev.andengine.d.f.d newRecordSprite;
  org.anddev.andengine.d.f.d minusFiveSprite;
  private a_2 p1PanelHolder;
  private a_2 p2PanelHolder;
  private org.anddev.andengine.d.f.a p1TensDigitHolder;
  private org.anddev.andengine.d.f.a p1OnesDigitHolder;
  private org.anddev.andengine.d.f.a p2TensDigitHolder;
  private org.anddev.andengine.d.f.a p2OnesDigitHolder;
  org.anddev.andengine.d.f.d plusOneSprite;
  org.anddev.andengine.d.f.a selectionDot;
  org.anddev.andengine.d.f.a timeDigit1;
  org.anddev.andengine.d.f.a timeDigit2;
  org.anddev.andengine.d.f.a timeDigit3;
  org.anddev.andengine.d.f.a timeDigit4;
  org.anddev.andengine.d.f.d colonSprite;
  org.anddev.andengine.d.f.a centerScore;
  /**
   * One slot per texture index from 0 to skin.level - 1, filled lazily by addStick.
   */
  org.anddev.andengine.opengl.e.a[] stickVertexBuffers;
  private boolean isChallengeFlag;
  /**
   * Starts at 1 so the first switchTurn moves it to 0.
   */
  int turn = 1;
  int p1Score, p2Score;
  String skinName;
  float turnTimeLeft = 3;
  Skin skin;
  Settings settings = Settings.getInstance();
  /**
   * onScoreSubmit opens the result overlay only when this is true.
   */
  boolean canShowResult;
  protected boolean paused;
  /**
   * gameHandler is created in f(), and scoreHandler at the end of f() as a GameUpdateHandler for
   * this activity.
   */
  public static Handler gameHandler, scoreHandler;
  private com.belmetix.mobile.webview.sdk.g offerWall;
  /**
   * Set in onCreate so the static hideAdBanner can reach the current game.
   */
  private static Game instance;
  private org.anddev.andengine.opengl.c.a.a_2 backgroundTex;

  /**
   * Does nothing until a Game has been created. The close button is touched only if it exists,
   * which needs ads to have been enabled when f() ran.
   */
  public static void hideAdBanner() {
    if (instance != null) {
      AdView adView = (AdView) instance.findViewById(R.id.adView);
      adView.setVisibility(View.GONE);
      if (instance.closeButton != null)
        instance.closeButton.a(false);
    }
  }

  /**
   * b() and c() return the layout resource and the id of the render surface view inside it.
   */
  @Override
  protected int b() {
    return R.layout.layout;
  }

  @Override
  protected int c() {
    return R.id.xml_rendersurfaceview;
  }

  @Override
  public org.anddev.andengine.c.a_2 d() {
    // Every coordinate in this class uses this 480 by 740 space; for example, horizontal centring
    // is (480 - width) / 2.
    this.camera = new org.anddev.andengine.c.a.a_2(0, 0, 480, 740);
    final org.anddev.andengine.c.c.a_2 engineOptions = new org.anddev.andengine.c.c.a_2(true, org.anddev.andengine.c.c.b.PORTRAIT, new org.anddev.andengine.c.c.a.c(480, 740), this.camera);
    engineOptions.a(org.anddev.andengine.c.c.e.SCREEN_ON);
    return new org.anddev.andengine.c.a_2(engineOptions);
  }

  @Override
  public void e() {
    // Uses skinName, so onCreate must already have chosen the skin.
    levelXmlLoader = new LevelXmlLoader(getApplicationContext(), this.k(), "init", skinName);
    backgroundTex = levelXmlLoader.getRegion("bg");

  }

  @Override
  public org.anddev.andengine.d.d.b f() {
    gameHandler = new Handler();

    GameScene scene = new GameScene(this, 2);
    this.scene = scene;
    this.sticksLayer = new a_2(0, 0);
    // Sticks go into their own sticksLayer instead of k() with the other sprites, so the sensor
    // callback can walk the sticks alone.
    scene.a(0).b(sticksLayer);
    scene.a(new org.anddev.andengine.d.d.a.e(new org.anddev.andengine.d.f.d(0, 0, 480, 740,
        (org.anddev.andengine.opengl.c.a.b) backgroundTex)));
    org.anddev.andengine.opengl.c.a.d numbersTexture = (org.anddev.andengine.opengl.c.a.d) levelXmlLoader.getRegion("numbers_ingame");
    selectionDot = new org.anddev.andengine.d.f.a(0, 0, (org.anddev.andengine.opengl.c.a.d) levelXmlLoader.getRegion("selection_dot"));
    newRecordSprite = new org.anddev.andengine.d.f.d(60, 80, (org.anddev.andengine.opengl.c.a.b) levelXmlLoader.getRegion("new_record"));
    playAgainButton = new StartGameButton(this, 60, 550, (org.anddev.andengine.opengl.c.a.b) levelXmlLoader.getRegion("play_again"));
    org.anddev.andengine.opengl.c.a.b plustex = (org.anddev.andengine.opengl.c.a.b) levelXmlLoader.getRegion("plusone");
    // Centred horizontally; a region 100 wide gives x = 190.
    plusOneSprite = new org.anddev.andengine.d.f.d((480.0f - plustex.b()) / 2.0f, 270, plustex);
    // closeButton exists only when ads are enabled; each later use is behind an isAdsEnabled check
    // or a null check.
    if (settings.isAdsEnabled())
      closeButton = new ShowMenuButton(this, 375, 0, (org.anddev.andengine.opengl.c.a.b) levelXmlLoader.getRegion("close_button"));

    // Must run after closeButton is created, since spawnSticks uses it when ads are enabled, and
    // after onCreate has allocated stickVertexBuffers.
    spawnSticks();
    if (gameMode == GameMode.Normal) {
      // ticking clock
      timeDigit1 = new org.anddev.andengine.d.f.a(160, 20, numbersTexture.q());
      timeDigit1.d(0.75f);
      timeDigit2 = new org.anddev.andengine.d.f.a(195, 20, numbersTexture.q());
      timeDigit2.d(0.75f);
      timeDigit3 = new org.anddev.andengine.d.f.a(250, 20, numbersTexture.q());
      timeDigit3.d(0.75f);
      timeDigit4 = new org.anddev.andengine.d.f.a(285, 20, numbersTexture.q());
      timeDigit4.d(0.75f);
      colonSprite = new org.anddev.andengine.d.f.d(229, 17, (org.anddev.andengine.opengl.c.a.b) levelXmlLoader.getRegion("colon_ingame"));
      colonSprite.d(0.75f);
      timeSprite = new org.anddev.andengine.d.f.d(60, 200, (org.anddev.andengine.opengl.c.a.b) levelXmlLoader.getRegion("time"));

      scene.k().b(timeDigit1);
      scene.k().b(timeDigit2);
      scene.k().b(timeDigit3);
      scene.k().b(timeDigit4);
      scene.k().b(colonSprite);
      scene.k().b(timeSprite);
      timeSprite.a(false);
    } else if (gameMode == GameMode.Multiplayer) {
      p1PanelHolder = new a_2(0, 0);
      p2PanelHolder = new a_2(0, 0);
      // Needs both panel holders, created just above; it leaves turn at 0 for the first turn.
      switchTurn();
      scene.k().b(p1PanelHolder);
      scene.k().b(p2PanelHolder);
      org.anddev.andengine.opengl.c.a.d p1NumbersTexture = (org.anddev.andengine.opengl.c.a.d) levelXmlLoader.getRegion("p1numbers");
      org.anddev.andengine.opengl.c.a.d p2NumbersTexture = (org.anddev.andengine.opengl.c.a.d) levelXmlLoader.getRegion("p2numbers");

      p1TensDigitHolder = new org.anddev.andengine.d.f.a(40, 19, p1NumbersTexture.q());
      p1TensDigitHolder.d(.75f);
      p1OnesDigitHolder = new org.anddev.andengine.d.f.a(75, 19, p1NumbersTexture.q());
      p1OnesDigitHolder.d(.75f);
      p2TensDigitHolder = new org.anddev.andengine.d.f.a(360, 19, p2NumbersTexture.q());
      p2TensDigitHolder.d(.75f);
      p2OnesDigitHolder = new org.anddev.andengine.d.f.a(360 + 35, 19, p2NumbersTexture.q());
      p2OnesDigitHolder.d(.75f);

      // Player 1's point is the left edge of its tens digit, and player 2's is the right edge of
      // its ones digit (395 plus the digit width). The y value is 19 plus half the digit height,
      // so a 40-high digit gives 39.
      p1PanelHolder.c(40, 19 + (p1TensDigitHolder.A() / 2.0f));
      p2PanelHolder.c(360 + 35 + p2OnesDigitHolder.z(), 19 + (p2TensDigitHolder.A() / 2.0f));
      p1PanelHolder.b(p1TensDigitHolder);
      p1PanelHolder.b(p1OnesDigitHolder);
      p2PanelHolder.b(p2TensDigitHolder);
      p2PanelHolder.b(p2OnesDigitHolder);

      // 240 = center part
      centerScore = new org.anddev.andengine.d.f.a(240 - (p1TensDigitHolder.z() / 2.0f), 19, numbersTexture.q());
      centerScore.d(.75f);
      scene.k().b(centerScore);

      // Built from the "white" region and set to 480 and 740, the full camera size. Only
      // Multiplayer creates it, and showOverlay uses it.
      overlayHolder = new org.anddev.andengine.d.f.d(0, 0, (org.anddev.andengine.opengl.c.a.b) levelXmlLoader.getRegion("white"));
      overlayHolder.a(false);
      overlayHolder.f(480);
      overlayHolder.g(740);
      overlayHolder.a(0.81f, 0.68f, 0.53f, 0.85f);
      scene.k().b(overlayHolder);

      org.anddev.andengine.opengl.c.a.b p1WinTex = (org.anddev.andengine.opengl.c.a.b) levelXmlLoader.getRegion("p1w");
      // Both win sprites are centred horizontally at y 110 and start out not shown.
      p1WinSprite = new org.anddev.andengine.d.f.d((480.0f - p1WinTex.b()) / 2.0f, 110, p1WinTex);
      p1WinSprite.a(false);
      p1WinSprite.d(0);
      scene.k().b(p1WinSprite);
      org.anddev.andengine.opengl.c.a.b p2WinTex = (org.anddev.andengine.opengl.c.a.b) levelXmlLoader.getRegion("p2w");
      p2WinSprite = new org.anddev.andengine.d.f.d((480.0f - p2WinTex.b()) / 2.0f, 110, p2WinTex);
      p2WinSprite.a(false);
      p2WinSprite.d(0);
      scene.k().b(p2WinSprite);
    }
    scene.k().b(selectionDot);
    scene.k().b(newRecordSprite);
    scene.k().b(playAgainButton);
    scene.k().b(plusOneSprite);
    if (settings.isAdsEnabled())
      scene.k().b(closeButton);

    if (hardMode) {
      minusFiveSprite = new org.anddev.andengine.d.f.d(0, 0, (org.anddev.andengine.opengl.c.a.b) levelXmlLoader.getRegion("minusfive"));
      minusFiveSprite.a(false);
      scene.k().b(minusFiveSprite);
    }
    selectionDot.a(false);

    newRecordSprite.a(false);
    playAgainButton.a(false);
    plusOneSprite.a(false);

    // Created after every sprite exists, because the handler is given this activity and its
    // fields.
    scoreHandler = new GameUpdateHandler(this);

    return scene;
  }

  /**
   * overlayHolder exists only in Multiplayer mode, so this must be called only in that mode.
   * HideSpriteListener receives this activity when the attached modifier ends.
   */
  void showOverlay() {
    overlayHolder.a(true);
    overlayHolder.a(new org.anddev.andengine.d.b.b(0.15f, new HideSpriteListener(this)));
  }

  /**
   * turn alternates 1 -> 0 -> 1. At 0 the player 1 panel gets 1.2 and player 2 gets 0.6, and the
   * reverse at 1. Each turn resets turnTimeLeft to 3. timer is still null during scene creation, so
   * the first call skips it.
   */
  void switchTurn() {
    turn++;
    turn %= 2;

    if (turn == 0) {
      p1PanelHolder.c(1.2f);
      p2PanelHolder.c(0.6f);
    } else {
      p1PanelHolder.c(0.6f);
      p2PanelHolder.c(1.2f);
    }

    turnTimeLeft = 3;

    if (timer != null) {
      timer.a(0);
      this.k().b(timer);
    }
  }

  /**
   * Shows two digits per player: 27 shows 2 and 7. Scores of 100 or more wrap, so 105 shows 0 and
   * 5. Only Multiplayer creates the digit holders.
   */
  protected void updateScoreDigits() {

    p1OnesDigitHolder.b(p1Score % 10);
    p1TensDigitHolder.b((p1Score / 10) % 10);
    p2OnesDigitHolder.b(p2Score % 10);
    p2TensDigitHolder.b((p2Score / 10) % 10);
  }

  /**
   * Counts the play and then the mode played. Multiplayer is checked first, so hardMode matters
   * only outside Multiplayer. The achievements are updated after each count.
   */
  protected void registerPlay() {
    settings.incrementPlays();
    AchievementManager.getInstance().updatePlayedAchievements();
    if (gameMode == GameMode.Multiplayer)
      settings.incrementModePlayed(de.garnovio.games.pickastick.achievements.GameMode.Multiplayer);
    else if (hardMode)
      settings.incrementModePlayed(de.garnovio.games.pickastick.achievements.GameMode.Hard);
    else
      settings.incrementModePlayed(de.garnovio.games.pickastick.achievements.GameMode.Normal);
    AchievementManager.getInstance().updateModeAchievements();

    int plays = settings.getPlays();
    // On every tenth play (10, 20, ...) g() is called on the offer wall, but only for a US locale
    // with ads enabled.
    if (plays % 10 == 0) {
      if (CrashreportApplication.isUSLocale() && settings.isAdsEnabled())
        offerWall.g();

    }

    // Until the player has rated, the prompt appears at plays 5, 15 and 25; play 25 uses the
    // "last" text. It is shown only if some installed activity can handle the market intent.
    if (!settings.hasRated()) {
      if (plays == 5 || plays == 15 || plays == 25) {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW,
            Uri.parse("market://details?id=de.garnovio.games.pickastick"));
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(goToMarket, 0);

        if (list.size() != 0) {
          new AlertDialog.Builder(this).setMessage(plays == 5 || plays == 15 ? R.string.market_rate_text
              : R.string.market_rate_text_last).setPositiveButton("Yes", new RateGameListener(this, goToMarket)).setNegativeButton("No", null).show();
        }
      }
    }
  }

  /**
   * Before spawning, it clears paused and, when ads are on, loads a new banner and hands
   * closeButton to the scene again. Normal mode spawns 60 sticks and every other mode 61. Each
   * stick gets a random texture index below skin.level, and the "rich" skin uses bouncing sticks.
   */
  private void spawnSticks() {

    paused = false;
    if (settings.isAdsEnabled()) {
      AdView adView = (AdView) findViewById(R.id.adView);
      adView.a(new com.google.ads.d());

      scene.a((org.anddev.andengine.d.d.f) closeButton);
      closeButton.a(true);
    }
    Random rnd = new Random();
    int spawnCount = (gameMode == GameMode.Normal ? 60 : 61);
    for (int i = 0; i < spawnCount; i++) {
      // nextInt(skin.level) yields 0 to level - 1, which matches the size of stickVertexBuffers; a
      // level of 0 or less makes nextInt throw.
      int texture = rnd.nextInt(skin.level);
      addStick("stick_" + texture, rnd, scene, skinName.equals("rich"), texture);
    }
  }

  /**
   * stickVertexBuffers caches one value per texture index. The first stick of an index stores its
   * t() result, and later sticks of that index are given it.
   */
  public void addStick(String stickName, Random rnd, org.anddev.andengine.d.d.b targetScene, boolean bouncing,
                       int texture) {
    // The region, the flare and the collision points are all looked up by the same name, for
    // example "stick_2".
    org.anddev.andengine.opengl.c.a.b stickTexture = (org.anddev.andengine.opengl.c.a.b) levelXmlLoader.getRegion(stickName);
    org.anddev.andengine.opengl.c.a.b flareTex = (org.anddev.andengine.opengl.c.a.b) levelXmlLoader.getRegion("flare");
    org.anddev.andengine.d.f.d stick;
    float[] collisionPoints = levelXmlLoader.getCollisionPoints(stickName);
    if (stickVertexBuffers[texture] != null)
      stick = bouncing ? new BouncingSprite(this.k(), targetScene, 0, 0, stickTexture, flareTex, stickVertexBuffers[texture])
          : new CollisionSprite(this.k(), targetScene, 0, 0, collisionPoints, stickTexture, stickVertexBuffers[texture]);
    else {
      stick = bouncing ? new BouncingSprite(this.k(), targetScene, 0, 0, stickTexture, flareTex) : new CollisionSprite(this.k(),
          targetScene, 0, 0, collisionPoints, stickTexture);
      stickVertexBuffers[texture] = stick.t();
    }
    // y spans 640 and x spans 380 from an offset of 50, less half the region size; e.g. 0.5 * 640
    // + 50 - 100 / 2 = 320.
    float y = (rnd.nextFloat() * 640) + 50 - stickTexture.c() / 2.0f;
    float x = (rnd.nextFloat() * 380) + 50 - stickTexture.b() / 2.0f;
    stick.b(rnd.nextFloat() * 360);
    stick.a_(x, y);
    // bounds checking
    for (int i = 0; i < sticks.length; i++) {
      if (!overlaps(stick, sticks[i], 380, 640, 50)) {
      }
    }
    // Sticks are appended in creation order; the sensor callback relies on this to pick the most
    // recent ones.
    sticksLayer.b(stick);
    // move up the stack
    for (int i = sticks.length - 1; i > 0; i--)
      sticks[i] = sticks[i - 1];
    sticks[0] = stick;
  }

  /**
   * Returns true when GeometryUtils finds no intersection point. Otherwise it returns true only
   * when the point lies strictly inside the box from offset to w + offset and from offset to h +
   * offset; with 380, 640 and 50, x must be between 50 and 430.
   */
  public static boolean overlaps(org.anddev.andengine.d.f.d s1, org.anddev.andengine.d.f.d s2, int w, int h, int offset) {
    PointF intPoint = GeometryUtils.intersectionPoint(s1, s2);
    if (intPoint == null)
      return true;
    return (intPoint.x > offset && intPoint.x < w + offset && intPoint.y > offset && intPoint.y < h + offset);
  }

  @Override
  public void i() {
    timer = new GameTimerHandler(this);
    if (skinName.equals("rich"))
      this.k().a(this, this);

    timer.a(0);

  }

  /**
   * Starts a new round without rebuilding the scene. The old content goes through
   * DetachTransitionRunnable, the counters and sprites return to their starting state, and new
   * sticks are spawned.
   */
  final void resetGame() {

    this.k().a(new DetachTransitionRunnable(this));

    idleTime = 0;
    ready = true;
    if (gameMode == GameMode.Normal) {
      elapsedTime = 0;
      // In each of these moves, the second and fourth numbers match the x and y that f() gave the
      // piece (160 and 20 for timeDigit1).
      timeDigit1.a(new org.anddev.andengine.d.b.h(0.5f, 220, 160, 200, 20));
      timeDigit2.a(new org.anddev.andengine.d.b.h(0.5f, 255, 195, 200, 20));
      timeDigit3.a(new org.anddev.andengine.d.b.h(0.5f, 310, 250, 200, 20));
      timeDigit4.a(new org.anddev.andengine.d.b.h(0.5f, 345, 285, 200, 20));
      colonSprite.a(new org.anddev.andengine.d.b.h(0.5f, 289, 229, 197, 17));
      timeDigit1.a(new org.anddev.andengine.d.b.a(0.5f, 1, 0.75f));
      timeDigit2.a(new org.anddev.andengine.d.b.a(0.5f, 1, 0.75f));
      timeDigit3.a(new org.anddev.andengine.d.b.a(0.5f, 1, 0.75f));
      timeDigit4.a(new org.anddev.andengine.d.b.a(0.5f, 1, 0.75f));
      colonSprite.a(new org.anddev.andengine.d.b.a(0.5f, 1, 0.75f));
      timeSprite.a(new org.anddev.andengine.d.b.a(0.5f, 1, 0, new ResetVisibilityListener(this)));
    } else if (gameMode == GameMode.Multiplayer) {
      turnTimeLeft = 3;
      p1Score = 0;
      p2Score = 0;
      // Set to 1 so that switchTurn leaves it at 0, the same start as a new scene.
      turn = 1;
      switchTurn();
      centerScore.a(true);

      updateScoreDigits();

      if (p1WinSprite.i() > 0)
        p1WinSprite.a(new org.anddev.andengine.d.b.a(0.5f, 1, 0, new HideLayerCallback(this)));
      if (p2WinSprite.i() > 0)
        p2WinSprite.a(new org.anddev.andengine.d.b.a(0.5f, 1, 0, new HideEntityListener(this)));
    }
    timer.a(0);

    playAgainButton.a(new org.anddev.andengine.d.b.a(0.5f, 1, 0, new ResetAlphaListener(this)));
    plusOneSprite.a(new org.anddev.andengine.d.b.a(0.5f, 1, 0, new HideAndResetListener(this)));

    if (newRecordSprite.f_())
      newRecordSprite.a(new org.anddev.andengine.d.b.a(0.5f, 1, 0, new ResetAlphaOnFinishListener(this)));

    // closeButton is created only when ads are enabled, so this guard protects the call.
    if (settings.isAdsEnabled())
      closeButton.a(true);
    // A new, empty cache, so the next round's sticks do not reuse the values from the previous
    // round.
    stickVertexBuffers = new org.anddev.andengine.opengl.e.a[skin.level];

    spawnSticks();

  }

  @Override
  public void onScoreSubmit(int status, Exception error) {

    // The score callback can arrive before f() has built the scene, so it returns early until
    // then.
    if (playAgainButton == null || scene == null)
      return;

    if (playAgainButton.h() != 1) {
      scene.a((org.anddev.andengine.d.d.f) playAgainButton);
    }
    playAgainButton.a(1, 1, 1, 1);

    // The result overlay opens only after a submit with status 1, with canShowResult set and no
    // error. A failure to start it is ignored, and it uses request code 0.
    if (status == 1 && canShowResult && error == null) {
      try {
        startActivityForResult(new Intent(this, ShowResultOverlayActivity.class), 0);
      } catch (Exception e) {
      }
    }

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request 1001 is handled before the cancel check: on success it hides the ads, clears forced
    // achievement sync and adds 60 skin points.
    if (requestCode == 1001) {
      if (resultCode == Activity.RESULT_OK) {
        hideAdBanner();
        Settings.getInstance().setForceAchievementSync(false);
        SkinManager.getInstance().addSkinPoints(60);
      }
    } else if (resultCode == Activity.RESULT_CANCELED) {
      // do nothing
    } else {
      // Results chain: a non-cancelled result from the overlay (request 0) opens the post-score
      // overlay as request 1, and a non-cancelled result from that unlocks the share-score
      // achievement.
      switch (requestCode) {
        case 0:
          startActivityForResult(new Intent(this, PostScoreOverlayActivity.class), 1);
          break;
        case 1:
          AchievementManager.getInstance().unlockShareScore();
          break;
        default:
          break;
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set first, so hideAdBanner can reach this game as soon as onCreate starts.
    instance = this;
    CrashreportApplication.InGame = true;
    // Clears static sprite state left over from an earlier game in the same process.
    BouncingSprite.sharedVertexBuffer = null;

    ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(this);

    // Challenges always use Normal mode. The skin is the one whose normalId or hardId equals
    // skinHighscoreIndex, and a hardId match turns on hard mode. If no skin matches, skin stays
    // null and the stickVertexBuffers allocation below fails.
    if (getIntent().hasExtra("isChallenge")) {
      isChallengeFlag = true;
      gameMode = GameMode.Normal;
      int modeId = getIntent().getIntExtra("skinHighscoreIndex", 0);
      for (int i = 0; i < SkinManager.getInstance().skins.length; i++) {
        Skin s = SkinManager.getInstance().skins[i];
        if (s.normalId == modeId) {
          skin = s;
          skinName = skin.name;
          hardMode = false;
          break;
        } else if (s.hardId == modeId) {
          skin = s;
          skinName = skin.name;
          hardMode = true;
          break;
        }
      }
    } else {
      isChallengeFlag = false;
      // Defaults to skin 0 when the extra is missing; hard mode comes from settings and applies
      // only in Normal mode.
      int skinInd = getIntent().getIntExtra("skinIndex", 0);
      skin = SkinManager.getInstance().skins[skinInd];
      skinName = skin.name;
      gameMode = settings.isMultiplayer() ? GameMode.Multiplayer : GameMode.Normal;
      hardMode = false;
      if (gameMode == GameMode.Normal)
        hardMode = settings.isHard();
    }
    stickVertexBuffers = new org.anddev.andengine.opengl.e.a[skin.level];

    // Kept for registerPlay, which uses it every tenth play.
    offerWall = com.belmetix.mobile.webview.sdk.f.a(getApplication());
    if (!settings.isAdsEnabled()) {
      AdView adView = (AdView) findViewById(R.id.adView);
      adView.setVisibility(View.GONE);
    }
  }

  @Override
  public void a(org.anddev.andengine.sensor.a.a event) {

    int amount = Math.min(8, sticksLayer.j());

    for (int i = sticksLayer.j() - 1; i >= sticksLayer.j() - amount; i--) {
      ((BouncingSprite) sticksLayer.a(i)).applyAcceleration(event.a(), event.b());
    }
  }
  
}
