/*
 * Touch sprite that calls resetGame on every touch event it receives, not only on touch down, and
 * always returns false.
 */
package de.garnovio.games.pickastick.main;

import org.anddev.andengine.e.a.a_2;

class StartGameButton extends org.anddev.andengine.d.f.d {
	final Game game;
	
	StartGameButton(Game game, float pX, float pY, org.anddev.andengine.opengl.c.a.b pTextureRegion) {
		super(pX, pY, pTextureRegion);
		this.game = game;
	}
	
	@Override
	public boolean a(final a_2 pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		game.resetGame();
		return false;
	}
}
