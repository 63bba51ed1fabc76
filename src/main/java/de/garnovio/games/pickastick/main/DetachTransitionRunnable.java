/*
 * Task that, when run, passes the game's timer to k().b and passes the play-again button, cast to
 * d.d.f, to the scene's b method.
 */
package de.garnovio.games.pickastick.main;

class DetachTransitionRunnable implements Runnable {
	final Game game;
	DetachTransitionRunnable(Game game) { this.game = game; }
	
	@Override
	public void run() {
		game.k().b(game.timer);
		game.scene.b((org.anddev.andengine.d.d.f) game.playAgainButton);
	}
}
