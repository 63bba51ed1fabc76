/*
 * Modifier-finished callback that calls a(false) on the entity whose modifier ended, and nothing
 * else.
 */
package de.garnovio.games.pickastick.main;

import org.anddev.andengine.d.c_2;

class HideEntityListener implements org.anddev.andengine.d.b.g<c_2> {
	final Game game;
	
	HideEntityListener(Game game) {
		this.game = game;
	}
	
	@Override
	public void a(final org.anddev.andengine.f.a.e pModifier, final c_2 pItem) {
		pItem.a(false);
	}
}
