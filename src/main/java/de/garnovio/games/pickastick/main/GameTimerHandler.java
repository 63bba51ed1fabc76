/*
 * Per-tick timer callback for a running game. Every tick adds to the game's idle counter. Each
 * full five seconds are credited to the play-time setting, and an achievement refresh is posted to
 * the game handler. In Normal mode it also advances the elapsed time and writes it into four clock
 * digits. In Multiplayer mode it counts down the turn time. When that time runs out, it hits
 * random sticks, shows the overlay and switches the turn.
 */
package de.garnovio.games.pickastick.main;

import java.util.Random;

import de.garnovio.games.pickastick.achievements.Particle;

import org.anddev.andengine.c.b.b_2;

class GameTimerHandler implements b_2 {
	final Game game;
	
	GameTimerHandler(Game game) {
		this.game = game;
	}
	
	@Override
	public void a() {
	}
	
	@Override
	public void a(final float pSecondsElapsed) {
		game.idleTime += pSecondsElapsed;
		// Subtracting 5 instead of zeroing keeps the remainder, e.g. 5.3 seconds leaves 0.3 toward
		// the next credit.
		if (game.idleTime >= 5) {
			game.idleTime -= 5;
			game.settings.addTimePlayed(5);
			Game.gameHandler.post(new TimeWasterUpdateRunnable(GameTimerHandler.this));
		}
		
		
		if (game.gameMode == GameMode.Normal) {
			game.elapsedTime += pSecondsElapsed;
			
			// Splits whole seconds into mm:ss digits, e.g. 125.7 floors to 125, which gives 0, 2,
			// 0 and 5.
			int elapsed = (int)Math.floor(game.elapsedTime);
			game.timeDigit1.b(elapsed / 60 / 10);
			game.timeDigit2.b(elapsed / 60 % 10);
			game.timeDigit3.b(elapsed % 60 / 10);
			game.timeDigit4.b(elapsed % 10);
		} else if (game.gameMode == GameMode.Multiplayer) {
			game.turnTimeLeft -= pSecondsElapsed;
			
			if (game.turnTimeLeft <= 0) {
				Random rnd = new Random();
				
				// The bound is min(20, j()), and it must be positive because Random.nextInt
				// rejects a zero bound; the six picks may repeat an index.
				int maxRnd = Math.min(20, game.sticksLayer.j());
				
				for (int i = 0; i < 6; ++i) {
					game.sticksLayer.a(rnd.nextInt(maxRnd)).a(new Particle(0.2f, true));
				}
				
				game.showOverlay();
				
				game.switchTurn();
			}
			
			// Rounds up so that a partial second still shows, e.g. 2.3 shows 3 and 0.1 shows 1.
			int remainingSecs = (int)Math.ceil(game.turnTimeLeft);
			game.centerScore.b(remainingSecs);
		}
	}
}
