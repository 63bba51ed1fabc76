/*
 * Deferred task queued by SceneTransitionListener that, when run, passes the stored entity to the
 * game scene's a method, cast to the engine's d.d.f type.
 */
package de.garnovio.games.pickastick.main;

import org.anddev.andengine.d.c_2;

class DetachEntityRunnable implements Runnable {
	final SceneTransitionListener owner;
	final c_2 entity;
	
	DetachEntityRunnable(SceneTransitionListener owner, c_2 entity) {
		this.owner = owner;
		this.entity = entity;
	}
	
	@Override
	public void run() {
		owner.handler.game.scene.a((org.anddev.andengine.d.d.f) entity);
	}
}
