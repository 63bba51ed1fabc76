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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import de.garnovio.games.pickastick.achievements.AchievementManager;
import de.garnovio.games.pickastick.achievements.Settings2;
import de.garnovio.games.pickastick.achievements.SkinManager;

/** Starts the app's activities in Robolectric, runs the engine's frames and taps its render view. */
public abstract class GameTestSupport {

  /** The app's singletons outlive a test in Robolectric's class loader: start each test afresh. */
  @After
  public void resetSingletons() throws Exception {
    CrashreportApplication.AppContext = null;
    CrashreportApplication.InGame = false;
    set(Settings2.class, null, "instance", null);
    set(SkinManager.class, null, "instance", null);
    set(AchievementManager.class, AchievementManager.getInstance(), "achievements", null);
    set(Game.class, null, "instance", null);
    Game.gameHandler = null;
    Game.scoreHandler = null;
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

  static void tapGame(Game game, float x, float y) {
    View view = game.findViewById(de.garnovio.games.pickastick.R.id.xml_rendersurfaceview);
    touch(view, MotionEvent.ACTION_DOWN, x, y, 480, 740);
    touch(view, MotionEvent.ACTION_UP, x, y, 480, 740);
    run(20);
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
