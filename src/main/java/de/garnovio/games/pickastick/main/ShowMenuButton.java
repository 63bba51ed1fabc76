package de.garnovio.games.pickastick.main;

import org.anddev.andengine.e.a.a_2;

class ShowMenuButton extends org.anddev.andengine.d.f.d {
	final Game game;
	
	ShowMenuButton(Game game, float pX, float pY, org.anddev.andengine.opengl.c.a.b pTextureRegion) {
		super(pX, pY, pTextureRegion);
		this.game = game;
	}
	
	/**
	 * Outside demo settings the touch has no effect; the purchase screen opens only in demo mode,
	 * and false is always returned.
	 */
	@Override
	public boolean a(final a_2 pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (game.settings.isDemo())
			MainMenuActivity.getInstance().launchSkinPointsPurchase(game);
		return false;
	}
}
