package de.garnovio.games.pickastick.main;

import android.view.MotionEvent;

import de.garnovio.games.pickastick.achievements.Settings;

import org.anddev.andengine.e.a.a_2;

class MultiplayerToggleButton extends org.anddev.andengine.d.f.a {
	final MainMenuActivity activity;
	final org.anddev.andengine.d.f.a hardButton;
	
	MultiplayerToggleButton(MainMenuActivity mainMenuActivity, float pX, float pY, org.anddev.andengine.opengl.c.a.d pTiledTextureRegion, org.anddev.andengine.d.f.a hardButton) {
		super(pX, pY, pTiledTextureRegion);
		this.activity = mainMenuActivity;
		this.hardButton = hardButton;
	}

	/**
	 * This button gets 0 or 1 from the toggleMultiplayer() result, and the hard-mode button gets
	 * the negated result. The two always end up with opposite flags.
	 */
	@Override
	public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
			boolean multiplayer = Settings.getInstance()
					.toggleMultiplayer();
			b(multiplayer ? 0 : 1);
			hardButton.a(!multiplayer);
		}
		return false;
	}
}
