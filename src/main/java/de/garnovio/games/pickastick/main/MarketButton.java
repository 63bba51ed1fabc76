/*
 * Main-menu touch area that, on touch down, opens a market search for the publisher's apps.
 */
package de.garnovio.games.pickastick.main;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import org.anddev.andengine.e.a.a_2;

class MarketButton extends org.anddev.andengine.d.c.b {
	final MainMenuActivity activity;
	
	MarketButton(MainMenuActivity activity, float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
		this.activity = activity;
	}
	
	@Override
	public boolean a(final a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
			Intent localIntent = new Intent("android.intent.action.VIEW", Uri
					.parse("market://search?q=pub:\"Example Studio\""));
			// queryIntentActivities with flags 0 lists the activities that can handle the intent;
			// when the list is empty, the touch does nothing.
			if (this.activity.getPackageManager().queryIntentActivities(
					localIntent, 0).size() > 0) {
				activity.startActivity(localIntent);
			}
		}
		return false;
	}
}
