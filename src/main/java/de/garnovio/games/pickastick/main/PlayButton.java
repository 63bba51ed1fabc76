package de.garnovio.games.pickastick.main;

import android.content.Intent;
import android.view.MotionEvent;

import de.garnovio.games.pickastick.achievements.SkinManager;

import org.anddev.andengine.e.a.a_2;

class PlayButton extends org.anddev.andengine.d.c.b {
	final MainMenuActivity activity;
	
	PlayButton(MainMenuActivity mainMenuActivity, float pX, float pY, float pWidth,
			float pHeight) {
		super(pX, pY, pWidth, pHeight);
		this.activity = mainMenuActivity;
	}

	/**
	 * Acts only on touch down, passing the selected skin as "skinIndex" with request code 0. It
	 * returns false for every event.
	 */
	@Override
	public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
			Intent gameIntent = new Intent(this.activity.getApplicationContext(), Game.class);
			gameIntent.putExtra("skinIndex", SkinManager
					.getInstance().getSelectedSkin());
			this.activity.startActivityForResult(gameIntent, 0);
		}
		return false;
	}
}
