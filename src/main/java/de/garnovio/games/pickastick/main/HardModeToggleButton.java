/*
 * Flips the stored hard-mode flag through the Settings singleton on each press-down touch of this
 * button; other touch actions change nothing.
 */
package de.garnovio.games.pickastick.main;

import android.view.MotionEvent;

import de.garnovio.games.pickastick.achievements.Settings;

import org.anddev.andengine.e.a.a_2;

class HardModeToggleButton extends org.anddev.andengine.d.f.a {
	final MainMenuActivity activity;
	
	HardModeToggleButton(MainMenuActivity mainMenuActivity, float pX, float pY, org.anddev.andengine.opengl.c.a.d pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		this.activity = mainMenuActivity;
	}

	/**
	 * Passes 0 to b when toggleHard() returns true and 1 otherwise. It returns false for every
	 * event.
	 */
	@Override
	public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
			// toggleHard reads, negates and commits the flag in one call, so two presses bring it
			// back to its start value.
			boolean hard = Settings.getInstance().toggleHard();
			b(hard ? 0 : 1);
		}
		return false;
	}
}
