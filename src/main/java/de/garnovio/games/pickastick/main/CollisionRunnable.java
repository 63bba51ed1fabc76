/*
 * Passes the sprite to its layer's c method, then sends message 0 to Game.scoreHandler if the
 * layer's j() then returns 0.
 */
package de.garnovio.games.pickastick.main;

class CollisionRunnable implements Runnable {
	final CollisionListener listener;
	
	CollisionRunnable(CollisionListener listener) {
		this.listener = listener;
	}

	public void run() {
		listener.sprite.layer.c(listener.sprite);
		if (listener.sprite.layer.j() == 0) {
			Game.scoreHandler
					.sendEmptyMessage(0);
		}
	}
}
