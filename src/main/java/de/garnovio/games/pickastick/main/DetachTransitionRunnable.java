package de.garnovio.games.pickastick.main;

import org.anddev.andengine.c.b.b_2;

class DetachTransitionRunnable implements Runnable {
	final Game game;
	DetachTransitionRunnable(Game game) { this.game = game; }
	
	/**
	 * Same timer call as the game-over handler, then the play-again button.
	 */
	@Override
	public void run() {
		game.k().b((b_2) game.timer);
		game.scene.b((org.anddev.andengine.d.d.f) game.playAgainButton);
	}
}
