/*
 * Callback that BouncingSprite hands out when touched; when it fires, it passes a new
 * BounceEndRunnable for this listener to the bouncer's engine.
 */
package de.garnovio.games.pickastick.main;

import org.anddev.andengine.d.c_2;

class BounceEndListener implements org.anddev.andengine.d.b.g {
	final BouncingSprite bouncer;
	
	BounceEndListener(BouncingSprite bouncingSprite) {
		this.bouncer = bouncingSprite;
	}

			public void a(org.anddev.andengine.f.a.e pEvent, c_2 layer) {
				bouncer.engine.a(new BounceEndRunnable(this));
				
			}
		}
