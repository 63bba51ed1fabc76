package de.garnovio.games.pickastick.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import de.garnovio.games.pickastick.achievements.AchievementManager;
import de.garnovio.games.pickastick.achievements.Settings;
import de.garnovio.games.pickastick.achievements.SkinManager;

/** Starts the app's activities in Robolectric, runs the engine's frames and taps its render view. */
public abstract class GameTestSupport {

  /** The eager AchievementManager keeps the Settings of the first test's Application: rebind it. */
  @Before
  public void bindSingletons() throws Exception {
    set(AchievementManager.class, AchievementManager.getInstance(), "settings", Settings.getInstance());
  }

  /** The app's singletons outlive a test in Robolectric's class loader: start each test afresh. */
  @After
  public void resetSingletons() throws Exception {
    set(AchievementManager.class, AchievementManager.getInstance(), "submitInProgress", false);
    CrashreportApplication.AppContext = null;
    CrashreportApplication.InGame = false;
    set(Settings.class, null, "instance", null);
    set(SkinManager.class, null, "instance", null);
    set(AchievementManager.class, AchievementManager.getInstance(), "achievements", null);
    set(Game.class, null, "instance", null);
    Game.gameHandler = null;
    Game.scoreHandler = null;
  }

  static Object get(Object target, String name) throws Exception {
    Field field = target.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return field.get(target);
  }

  /** Lets an activity resolve intents for the given uri, as an installed browser or market app would. */
  static void resolvable(String uri) {
    android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
    info.activityInfo = new android.content.pm.ActivityInfo();
    info.activityInfo.packageName = "viewer";
    info.activityInfo.name = "viewer.View";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri)), info);
  }

  /** Picks the last stick and lets the game end. */
  static void finishRound(Game game) {
    tapCentre(game, keepSticks(game, 200)[0]);
  }

  static void set(Class<?> type, Object target, String name, Object value) throws Exception {
    Field field = type.getDeclaredField(name);
    field.setAccessible(true);
    field.set(target, value);
  }

  /** Resolves and launches the launcher activity, then runs the engine until the menu shows. */
  static MainMenuActivity startMenu() {
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
    try {
      Class<? extends MainMenuActivity> type = Class.forName(launcher.activityInfo.name).asSubclass(MainMenuActivity.class);
      MainMenuActivity menu = Robolectric.buildActivity(type, main).setup().get();
      long deadline = System.currentTimeMillis() + 20000;
      while (!(menu.k().c() instanceof org.anddev.andengine.d.d.b) || menu.k().c() instanceof ModalTouchFilter) {
        if (System.currentTimeMillis() > deadline)
          throw new AssertionError("the menu did not load");
        Thread.sleep(5);
        run(50);
      }
      run(50);
      return menu;
    } catch (ClassNotFoundException | InterruptedException e) {
      throw new AssertionError(e);
    }
  }

  /** Starts Game with the intent the menu sends for the given skin. */
  static ActivityController<Game> startGame(int skinIndex) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), Game.class).putExtra("skinIndex", skinIndex);
    ActivityController<Game> controller = Robolectric.buildActivity(Game.class, intent).setup();
    run(50);
    return controller;
  }

  /** Runs the main looper, and with it the engine's frames, for the given time. */
  static void run(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /** A touch on the render view at camera coordinates (camera width x height). */
  static void touch(View view, int action, float x, float y, float cameraWidth, float cameraHeight) {
    long now = SystemClock.uptimeMillis();
    MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / cameraWidth,
        y * view.getHeight() / cameraHeight, 0);
    view.dispatchTouchEvent(event);
    event.recycle();
  }

  /** A finger put down on Game's render view: the game scene acts on every touch event. */
  static void tapGame(Game game, float x, float y) {
    touch(game.findViewById(de.garnovio.games.pickastick.R.id.xml_rendersurfaceview), MotionEvent.ACTION_DOWN, x, y, 480, 740);
    run(20);
  }

  /** Leaves the given sticks only, upright at the given x positions (y 200), the last one on top. */
  static org.anddev.andengine.d.f.d[] keepSticks(Game game, float... xs) {
    org.anddev.andengine.d.f.d[] kept = new org.anddev.andengine.d.f.d[xs.length];
    while (game.sticksLayer.j() > xs.length)
      game.sticksLayer.c(game.sticksLayer.a(0));
    for (int i = 0; i < xs.length; i++) {
      kept[i] = (org.anddev.andengine.d.f.d) game.sticksLayer.a(i);
      kept[i].b(0f);
      kept[i].a_(xs[i], 200);
    }
    return kept;
  }

  /** Taps the centre of a sprite and lets the engine finish what the tap started. */
  static void tapCentre(Game game, org.anddev.andengine.d.c.b sprite) {
    float[] corners = sprite.getSceneCorners();
    tapGame(game, (corners[0] + corners[4]) / 2, (corners[1] + corners[5]) / 2);
    run(300);
  }

  /** Scrolls the menu's skin list to the tile of the skin and taps it. */
  static void tapSkin(MainMenuActivity menu, int skinIndex) {
    int tile = 0;
    while ((Integer) menu.skinsEntity.a(tile).s() != skinIndex)
      tile++;
    menu.skinsEntity.a_(-tile * 170, menu.skinsEntity.f());
    tapMenu(menu, 255, 385);
  }

  static void drag(MainMenuActivity menu, float dx) {
    touch(menuView(menu), MotionEvent.ACTION_DOWN, 240, 385, 480, 800);
    touch(menuView(menu), MotionEvent.ACTION_MOVE, 240 + dx / 2, 385, 480, 800);
    touch(menuView(menu), MotionEvent.ACTION_MOVE, 240 + dx, 385, 480, 800);
    touch(menuView(menu), MotionEvent.ACTION_UP, 240 + dx, 385, 480, 800);
    run(1500);
  }

  static View menuView(MainMenuActivity menu) {
    return ((android.view.ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
  }

  static void tapMenu(MainMenuActivity menu, float x, float y) {
    touch(menuView(menu), MotionEvent.ACTION_DOWN, x, y, 480, 800);
    touch(menuView(menu), MotionEvent.ACTION_UP, x, y, 480, 800);
    run(50);
  }
}
