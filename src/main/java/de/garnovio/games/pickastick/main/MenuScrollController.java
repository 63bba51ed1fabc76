/*
 * Scroll controller for the main menu that keeps the wrapped entity inside the scroll range set by
 * the activity's maxScroll.
 */
package de.garnovio.games.pickastick.main;

import org.anddev.andengine.d.c_2;

class MenuScrollController extends org.anddev.andengine.c.b.a.a {
	final MainMenuActivity activity;
	
	MenuScrollController(MainMenuActivity activity, c_2 baseScene) {
		super(baseScene);
		this.activity = activity;
	}
	
	@Override
	protected void a(float pValueX, c_2 pWrapMeEntity) {
		super.a(pValueX, pWrapMeEntity);
		
		// Clamps e() into [-maxScroll, 0] through a_, with f() unchanged; e.g. with maxScroll 300,
		// -350 becomes -300 and 20 becomes 0.
		if (pWrapMeEntity.e() < -activity.maxScroll)
			pWrapMeEntity.a_(-activity.maxScroll, pWrapMeEntity.f());
		if (pWrapMeEntity.e() > 0)
			pWrapMeEntity.a_(0, pWrapMeEntity.f());
		
		// Scaling d by 0.9 on each call leaves about 0.35 of its start after ten calls.
		this.d *= 0.9;
	}
	
}
