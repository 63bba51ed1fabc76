package de.garnovio.games.pickastick.main;

import org.anddev.andengine.e.a.a_2;

/**
 * Acts as a modal filter by consuming all touch events.
 */
class ModalTouchFilter extends org.anddev.andengine.d.d.b {
	
	final LoadingGameActivity activity;
	
	ModalTouchFilter(LoadingGameActivity activity, int layers) {
		super(layers);
		this.activity = activity;
	}
	
	@Override
	public boolean a(final a_2 pSceneTouchEvent) {
		// Returns true unconditionally, without looking at the event.
		return true;
	}
}
