/*
 * Runs after a bounce. It passes the bouncer to its layer's c method, calls createSprites on up to
 * seven children from the last index down, and sends message 0 to Game.scoreHandler if j() gave 0.
 */
package de.garnovio.games.pickastick.main;

class BounceEndRunnable implements Runnable {
	final BounceEndListener listener;
	
	BounceEndRunnable(BounceEndListener listener) {
		this.listener = listener;
	}

	public void run() {
		listener.bouncer.layer.c(listener.bouncer);
		int size = listener.bouncer.layer.j();
		try {
			// With size 10 the loop visits indices 9 down to 3. With size 3 it visits 2, 1 and 0,
			// and the i == 0 check ends it before any negative index.
			for (int i = size - 1; i > size - 8; i--) {
				if (listener.bouncer.layers.j() > 0) {
					((BouncingSprite) listener.bouncer.layer.a(i)).createSprites();
				}
				if (i == 0) {
					break;
				}
			}
		} catch (Exception e) {
			// just don't crash.
		}
		if (size == 0) {
			Game.scoreHandler
					.sendEmptyMessage(0);
		}
	}
}
