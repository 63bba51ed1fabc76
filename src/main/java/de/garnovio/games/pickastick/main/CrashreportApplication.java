/*
 * Sets up process-wide state when the app starts: it initialises the Scoreloop client with a key
 * string, keeps the application context in a static field, counts a launch, resolves a per-device
 * id and starts the achievement manager. Other classes share the static fields; Game sets InGame
 * and calls isUSLocale.
 */
package de.garnovio.games.pickastick.main;

import android.app.Application;
import android.content.Context;
import android.provider.Settings.Secure;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import de.garnovio.games.pickastick.achievements.AchievementManager;
import de.garnovio.games.pickastick.achievements.Settings;

public class CrashreportApplication extends Application {

  /**
   * Game.onCreate sets this to true.
   */
  public static boolean InGame=false;
  public static Context AppContext = null;
  public static String Country = null;
  public static String Android_id = null;

  @Override
  public void onCreate()  {
    
    ScoreloopManagerSingleton.init(getApplicationContext(), "iJ/xH+46ez3smUorUx5yeWi7Ede6/LCE3rmUgS5418KsvLhuxbZ1tw==");
    // Only the first context is kept, so a later onCreate in the same process leaves it unchanged.
    if (AppContext == null) AppContext = getApplicationContext();
    Settings.getInstance().incrementAppLaunches();
    Android_id = Secure.getString(this.getContentResolver(), Secure.ANDROID_ID); 
    // When ANDROID_ID is null or empty, the id becomes "usr_" followed by the result of that call
    // with the bounds 0 and 1073741823.
    if (Android_id == null || Android_id.length() == 0)
     Android_id = "usr_" + org.anddev.andengine.f.d.a(0, 1073741823);
    
    
    AchievementManager.getInstance().start();
    
    // The superclass call comes after all of this setup.
    super.onCreate();   
  }
  
  @Override
  public void onTerminate() {
    ScoreloopManagerSingleton.destroy();
    super.onTerminate();
  }
  
  public static boolean isUSLocale()
  {
    Context context = AppContext;

  // Each step of the chain is null-checked, so the method returns false before onCreate has set
  // AppContext or when any part is missing.
  if ( context != null &&
      context.getResources() != null &&
      context.getResources().getConfiguration() != null &&
      context.getResources().getConfiguration().locale != null)
  {
      // getISO3Country gives the three-letter country code, so only a locale whose country is the
      // United States matches "USA".
      return context.getResources().getConfiguration().locale.getISO3Country().equals("USA");
  }
  return false;
  }
}
