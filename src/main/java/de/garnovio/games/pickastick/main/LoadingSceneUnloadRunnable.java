/*
 * Task that passes the loading sprite's t() value to a shared engine registry and passes the
 * loading texture to the engine's i().b.
 */
package de.garnovio.games.pickastick.main;

class LoadingSceneUnloadRunnable implements Runnable {
	final LoadingGameActivity activity;
	
	LoadingSceneUnloadRunnable(LoadingGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		org.anddev.andengine.opengl.a.b.a().b(activity.loadingSprite.t());
		activity.engineScene.i().b(activity.loadingTexture);
	}
}
