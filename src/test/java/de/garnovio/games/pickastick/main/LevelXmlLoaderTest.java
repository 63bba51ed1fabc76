/*
 * Loads level XML through LevelXmlLoader on a bare engine with a 480 by 740 portrait camera. It
 * checks texture regions, tiled regions and collision points, and checks that a name with no file
 * does not stop the others from loading.
 */
package de.garnovio.games.pickastick.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LevelXmlLoaderTest extends GameTestSupport {

  @Test
  public void loadsRegionsCollisionPointsAndSkipsAMissingFile() {
    org.anddev.andengine.c.a.a_2 camera = new org.anddev.andengine.c.a.a_2(0, 0, 480, 740);
    org.anddev.andengine.c.a_2 engine = new org.anddev.andengine.c.a_2(new org.anddev.andengine.c.c.a_2(true,
        org.anddev.andengine.c.c.b.PORTRAIT, new org.anddev.andengine.c.c.a.c(480, 740), camera));
    LevelXmlLoader loader = new LevelXmlLoader(RuntimeEnvironment.getApplication(), engine, "init", "missing", "standard", "menu");
    // The name "missing" must log under the AndEngine tag, and the files listed after it must
    // still load.
    assertFalse(ShadowLog.getLogsForTag("AndEngine").isEmpty());
    assertEquals(800, ((org.anddev.andengine.opengl.c.a.b) loader.getRegion("bg")).c());
    org.anddev.andengine.opengl.c.a.d digits = (org.anddev.andengine.opengl.c.a.d) loader.getRegion("numbers_ingame");
    assertEquals(30, digits.m());
    assertEquals(10, digits.getTileCount());
    // The collision outline of stick_0 is four x,y pairs forming a rectangle from (3, 3) to (17,
    // 297). stick_1 has no outline and stick_9 has no region.
    assertArrayEquals(new float[] { 3, 3, 17, 3, 17, 297, 3, 297 }, loader.getCollisionPoints("stick_0"), 0);
    assertNull(loader.getCollisionPoints("stick_1"));
    assertNull(loader.getRegion("stick_9"));
  }
}
