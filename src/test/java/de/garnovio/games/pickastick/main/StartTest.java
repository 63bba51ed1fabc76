/*
 * Runs the app from a fresh start to its menu and checks what the menu holds: the loading texture
 * is not loaded, the launch was counted once, and there is one tile per skin. It then prints the
 * tile skin names, the selected skin and the skin points.
 */
package de.garnovio.games.pickastick.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.d.c_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.garnovio.games.pickastick.achievements.Settings;
import de.garnovio.games.pickastick.achievements.SkinManager;

/**
 * The start command: creates the manifest's Application, launches the launcher activity, runs the
 * engine until the loading scene has switched to the menu, and prints what the menu holds.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends GameTestSupport {

  @Test
  public void startsAndShowsTheMenu() throws Exception {
    MainMenuActivity menu = startMenu();

    org.anddev.andengine.d.d.b scene = menu.k().c();
    assertSame(scene, menu.skinsEntity.g_());
    assertFalse(menu.k().i().isLoaded(menu.loadingTexture));
    assertTrue(menu.loadingSprite.t().isUnloaded());
    // Expects exactly one launch, so the launch count must be zero when this test starts.
    assertEquals(1, Settings.getInstance().getAppLaunches());

    SkinManager skins = SkinManager.getInstance();
    StringBuilder names = new StringBuilder();
    for (int i = 0; i < menu.skinsEntity.j(); i++) {
      c_2 tile = menu.skinsEntity.a(i);
      // Each tile's s() value is cast to Integer and used as an index into the skins array. From
      // the second name on, ", " is put in front, so three tiles give "A, B, C".
      names.append(i == 0 ? "" : ", ").append(skins.skins[(Integer) tile.s()].name);
    }
    assertEquals(skins.skins.length, menu.skinsEntity.j());
    System.out.println("Menu skins: " + names);
    System.out.println("Selected skin: " + skins.skins[skins.getSelectedSkin()].name);
    System.out.println("Skin points: " + skins.getSkinPoints());
  }
}
