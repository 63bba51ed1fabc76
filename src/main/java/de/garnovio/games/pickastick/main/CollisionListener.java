/*
 * Callback that CollisionSprite hands out when touched; when it fires, it passes a new
 * CollisionRunnable for this listener to the sprite's engine.
 */
package de.garnovio.games.pickastick.main;

import org.anddev.andengine.d.c_2;

class CollisionListener implements org.anddev.andengine.d.b.g {
	final CollisionSprite sprite;
	
	CollisionListener(CollisionSprite collisionSprite) {
		this.sprite = collisionSprite;
	}

			public void a(org.anddev.andengine.f.a.e pEvent, c_2 layer) {
				sprite.engine.a(new CollisionRunnable(this));
				
			}
		}
