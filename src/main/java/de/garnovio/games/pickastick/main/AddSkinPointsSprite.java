/*
 * Sprite that opens the activity's payment dialog on a touch whose e() equals ACTION_DOWN, passing
 * needsmore false so no shortfall text is set; it always returns false.
 */
package de.garnovio.games.pickastick.main;

import android.view.MotionEvent;

import org.anddev.andengine.e.a.a_2;

class AddSkinPointsSprite extends org.anddev.andengine.d.f.d {
	final MainMenuActivity activity;

	AddSkinPointsSprite(MainMenuActivity activity, float pX, float pY,
			org.anddev.andengine.opengl.c.a.b pTextureRegion) {
		super(pX, pY, pTextureRegion);
		this.activity = activity;
	}
	
	@Override
	public boolean a(a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
			activity.showPaymentDialog(false, 1, "skinpoints");
		}
		return false;
	}

}
