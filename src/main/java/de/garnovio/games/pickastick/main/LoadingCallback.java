/*
 * Loading step for LoadingGameActivity. prepare runs onLoadGame. execute builds the next scene,
 * calls f().a() on the engine and hands it the new scene.
 */
package de.garnovio.games.pickastick.main;

import de.garnovio.games.pickastick.achievements.Step;

class LoadingCallback implements Step {
	final LoadingGameActivity activity;
	
	LoadingCallback(LoadingGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void prepare() {
		activity.onLoadGame();
	}
	
	@Override
	public void execute() {
		final org.anddev.andengine.d.d.b nextScene = activity.createNextScene();
		
		activity.engineScene.f().a();
		
		// onLoadingFinished is called only after the engine has received the new scene.
		activity.engineScene.a(nextScene);
		
		activity.onLoadingFinished();
	}
}
