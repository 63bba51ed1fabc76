package de.garnovio.games.pickastick.main;

import android.content.Intent;
import android.net.Uri;

import org.anddev.andengine.e.a.a_2;

class FacebookButton extends org.anddev.andengine.d.c.b {
	final MainMenuActivity activity;
	
	FacebookButton(MainMenuActivity activity, float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
		this.activity = activity;
	}
	
	@Override
	public boolean a(final a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only events whose e() is 0 open the page; all other events just return false.
		if (pSceneTouchEvent.e() == 0) {
			Intent localIntent = new Intent("android.intent.action.VIEW");
			localIntent.setData(Uri
					.parse("http://www.facebook.com/ExampleStudio"));
			activity.startActivity(localIntent);
		}
		return false;
	}
	
}
