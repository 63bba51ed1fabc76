/*
 * Modifier callback attached to the play-again button by GameUpdateHandler; it queues a
 * DetachEntityRunnable through the game's k().a.
 */
package de.garnovio.games.pickastick.main;

import org.anddev.andengine.d.c_2;

class SceneTransitionListener implements org.anddev.andengine.d.b.g<c_2> {
	final GameUpdateHandler handler;
	
	SceneTransitionListener(GameUpdateHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void a(final org.anddev.andengine.f.a.e pItemAlphaModifier, final c_2 pItem) {
		// The task is queued only when h() is exactly 1; any other value does nothing.
		if (pItem.h() == 1) {
			handler.game.k().a(new DetachEntityRunnable(this, pItem));
		}  
	}
}
