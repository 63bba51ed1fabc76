/*
 * Skin strip sprite that tells a tap from a drag. On a tap, a free or bought skin is selected and
 * an affordable one gets a yes/no buy prompt; anything else opens the payment dialog with the
 * shortfall. skinIndex indexes SkinManager.skins, not the sorted strip.
 */
package de.garnovio.games.pickastick.main;

import android.app.AlertDialog;
import android.view.MotionEvent;

import de.garnovio.games.pickastick.achievements.Skin;
import de.garnovio.games.pickastick.achievements.SkinManager;

import org.anddev.andengine.e.a.a_2;

class SkinSprite extends org.anddev.andengine.d.f.d {
	final MainMenuActivity activity;
	final int skinIndex;
	private float touchDownX;
	private float touchDownY;

	SkinSprite(MainMenuActivity activity, float pX, float pY,
			org.anddev.andengine.opengl.c.a.b pTextureRegion, int skinIndex) {
		super(pX, pY, pTextureRegion);
		this.activity = activity;
		this.skinIndex = skinIndex;
	}
	
	@Override
	public boolean a(a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
			touchDownX = pSceneTouchEvent.b();
			touchDownY = pSceneTouchEvent.c();
		} else if (pSceneTouchEvent.e() == MotionEvent.ACTION_UP &&
				!(Math.abs(touchDownX - pSceneTouchEvent.b()) > 10.f) && 
				!(Math.abs(touchDownY - pSceneTouchEvent.c()) > 10.f)) {				
			Skin		skin = SkinManager.getInstance().skins[skinIndex];
			
			if (skin.bought || skin.price == 0) {
				SkinManager.getInstance().selectSkin(skinIndex);
				activity.refreshSkins();
			} else if (skin.price <= SkinManager.getInstance().getSkinPoints()) {
				new AlertDialog.Builder(activity)
				.setMessage("Do you want to buy this skin?")
				.setPositiveButton("Yes", new BuySkinClickListener(this)).setNegativeButton("No", null).show();
			} else {
				activity.showPaymentDialog(true, skin.price, "skinpoints");
			}
		} 
		return false;
	}

}
