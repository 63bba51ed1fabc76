/*
 * Shows a centred loading image while a SequentialTask runs a single LoadingCallback step for this
 * activity. onLoadingFinished then unloads the loading scene through LoadingSceneUnloadRunnable
 * and calls showStartupDialogs, which does nothing unless a subclass overrides it. Subclasses
 * provide createNextScene and onLoadGame.
 */
package de.garnovio.games.pickastick.main;

import org.anddev.andengine.c.a_2;
import org.anddev.andengine.ui.activity.BaseGameActivity;

import de.garnovio.games.pickastick.achievements.SequentialTask;
import de.garnovio.games.pickastick.achievements.Step;

public abstract class LoadingGameActivity extends BaseGameActivity {
  // ===========================================================
  // Fields
  // ===========================================================

  protected a_2 engineScene;

  org.anddev.andengine.opengl.c.a_2 loadingTexture;
  private org.anddev.andengine.opengl.c.a.b loadingRegion;
  org.anddev.andengine.d.f.d loadingSprite;

  // ===========================================================
  // Methods for/from SuperClass/Interfaces
  // ===========================================================

  @Override
  public org.anddev.andengine.c.a_2 d() {
    // 480 by 800 units; the centring in f() uses the same numbers.
    final org.anddev.andengine.c.a.a_2 camera = new org.anddev.andengine.c.a.a_2(0, 0, 480, 800);

    final org.anddev.andengine.c.c.a_2 engineOptions = new org.anddev.andengine.c.c.a_2(true,
        org.anddev.andengine.c.c.b.PORTRAIT, new org.anddev.andengine.c.c.a.c(480, 800), camera);
    engineOptions.a(org.anddev.andengine.c.c.e.SCREEN_ON);
    engineOptions.b().a();

    this.engineScene = new a_2(engineOptions);
    return engineScene;
  }

  @Override
  public void e() {
    // Sets "gfx/" as the asset path prefix, so "loading.png" is read from that folder.
    org.anddev.andengine.opengl.c.a.c.a("gfx/");

    // The 512 by 512 texture holds loading.png at its top-left corner, so the image must fit
    // within that size.
    this.loadingTexture = new org.anddev.andengine.opengl.c.a_2(512, 512, org.anddev.andengine.opengl.c.f.f);
    this.loadingRegion = org.anddev.andengine.opengl.c.a.c.a(this.loadingTexture, this, "loading.png", 0, 0);

    this.engineScene.i().a(new org.anddev.andengine.opengl.c.a_2[] { this.loadingTexture });
  }

  @Override
  public org.anddev.andengine.d.d.b f() {
    org.anddev.andengine.d.d.b scene = new ModalTouchFilter(this, 1);
    scene.a(new org.anddev.andengine.d.d.a.b(1, 1, 1));

    loadingSprite = new org.anddev.andengine.d.f.d(100, 100, this.loadingRegion);
    // Replaces the starting position of 100, 100 with the centre; a 200 by 100 image lands at 140,
    // 350.
    loadingSprite.a_((480.0f - loadingSprite.z()) / 2.0f, (800.0f - loadingSprite.A()) / 2.0f);
    scene.k().b(loadingSprite);

    LoadingCallback cb = new LoadingCallback(this);
    // The step starts after the sprite has been attached, and the scene is returned without
    // waiting for the step to finish.
    new SequentialTask().execute(new Step[] { cb });
    return scene;
  }

  // ===========================================================
  // Methods
  // ===========================================================

  private void unloadLoadingScene() {
    this.engineScene.a(new LoadingSceneUnloadRunnable(this));
  }

  /**
   * The loading scene is unloaded before the startup dialogs are shown.
   */
  void onLoadingFinished() {
    unloadLoadingScene();
    showStartupDialogs();
  }

  protected void showStartupDialogs() {
  }

  protected abstract org.anddev.andengine.d.d.b createNextScene();

  protected abstract void onLoadGame();

}
