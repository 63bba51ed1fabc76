/*
 * Callback that, when it fires, calls a(false) on the layer it receives.
 */
package de.garnovio.games.pickastick.main;

import org.anddev.andengine.d.c_2;

class HideLayerCallback implements org.anddev.andengine.d.b.g {
	final Game game;
	
	HideLayerCallback(Game game) {
		this.game = game;
	}

	public void a(org.anddev.andengine.f.a.e pEvent, c_2 layer) {
		layer.a(false);
	}

}
