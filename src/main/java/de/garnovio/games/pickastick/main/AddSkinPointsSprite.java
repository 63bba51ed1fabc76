package de.garnovio.games.pickastick.main;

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
		// action 0 is touch down
		if (pSceneTouchEvent.e() == 0) {
			activity.showPaymentDialog(false, 1, "skinpoints");
		}
		return false;
	}

}
