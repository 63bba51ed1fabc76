/*
 * Dialog button handler that marks the game as rated in settings and then starts the caller's
 * intent, so the flag is stored before the launch is tried.
 */
package de.garnovio.games.pickastick.main;

import android.content.DialogInterface;
import android.content.Intent;

class RateGameListener implements DialogInterface.OnClickListener {
	final Game game;
	final Intent intent;
	
	RateGameListener(Game game, Intent intent) {
		this.game = game;
		this.intent = intent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		game.settings.setRated();
		
		game.startActivity(intent);
	}
}
