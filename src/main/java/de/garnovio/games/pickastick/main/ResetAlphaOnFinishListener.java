/*
 * Modifier-finished callback that calls a(false) and then d(1) on the entity whose modifier ended,
 * in that order.
 */
package de.garnovio.games.pickastick.main;

import org.anddev.andengine.d.c_2;

class ResetAlphaOnFinishListener implements org.anddev.andengine.d.b.g<c_2> {
	final Game game;
	
	ResetAlphaOnFinishListener(Game game) {
		this.game = game;
	}
	
	@Override
	public void a(final org.anddev.andengine.f.a.e pModifier, final c_2 pItem) {
		pItem.a(false);
		pItem.d(1);
	}
}
