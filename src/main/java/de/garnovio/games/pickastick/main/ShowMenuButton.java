package de.garnovio.games.pickastick.main;

import org.anddev.andengine.e.a.a_2;

class ShowMenuButton extends org.anddev.andengine.d.f.d {
	final Game game;
	
	ShowMenuButton(Game game, float pX, float pY, org.anddev.andengine.opengl.c.a.b pTextureRegion) {
		super(pX, pY, pTextureRegion);
		this.game = game;
	}
	
	/**
	 * While ads are off the touch has no effect; the purchase screen opens only while ads are on,
	 * and false is always returned.
	 */
	@Override
	public boolean a(final a_2 pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (game.settings.isAdsEnabled())
			MainMenuActivity.getInstance().launchSkinPointsPurchase(game);
		return false;
	}
}
