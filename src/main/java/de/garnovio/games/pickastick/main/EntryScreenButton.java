/*
 * Touch area in the main menu that opens Scoreloop's EntryScreenActivity from the menu activity.
 */
package de.garnovio.games.pickastick.main;

import android.content.Intent;
import android.view.MotionEvent;

import com.scoreloop.client.android.ui.EntryScreenActivity;

import org.anddev.andengine.e.a.a_2;

class EntryScreenButton extends org.anddev.andengine.d.c.b {
	final MainMenuActivity activity;
	
	EntryScreenButton(MainMenuActivity mainMenuActivity, float pX, float pY, float pWidth,
			float pHeight) {
		super(pX, pY, pWidth, pHeight);
		this.activity = mainMenuActivity;
	}

	/**
	 * Opens the Scoreloop entry screen only on touch down, and returns false for every event.
	 */
	@Override
	public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
			Intent entryScreen = new Intent(this.activity.getApplicationContext(), 
					EntryScreenActivity.class);
			// Uses startActivity rather than startActivityForResult, so, unlike PlayButton, the
			// menu gets no result back. The intent is built on the application context.
			this.activity.startActivity(entryScreen);
		}

		return false;
	}
}
