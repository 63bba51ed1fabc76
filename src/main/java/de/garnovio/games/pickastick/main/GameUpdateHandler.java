/*
 * End-of-round handler for game messages. It passes the timer to k().b, pauses the game, credits
 * the idle seconds and updates the play-day and achievement state. It then shows the result
 * sprites for the current mode and brings up play again. In Normal mode, a time lower than the
 * stored best for the skin and difficulty is saved as the new highscore. The score is then
 * submitted to Scoreloop. registerPlay runs last on every path.
 */
package de.garnovio.games.pickastick.main;

import android.os.Handler;
import android.os.Message;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import de.garnovio.games.pickastick.achievements.AchievementManager;
import de.garnovio.games.pickastick.achievements.Highscores;
import de.garnovio.games.pickastick.achievements.SkinManager;

class GameUpdateHandler extends Handler {
	final Game game;
	
	GameUpdateHandler(Game game) {
		this.game = game;
	}
	
	@Override
	public void handleMessage(Message msg) {
		game.k().b(game.timer);
		game.paused = true;
		// Elapsed time is copied first, so the highscore check below uses the value from the
		// moment the message was handled.
		float elapsed = game.elapsedTime;
		float idle = game.idleTime;
		// The cast truncates the fraction, e.g. 4.8 idle seconds credit 4.
		game.settings.addTimePlayed((int)idle);
		game.settings.updatePlayedDays();
		AchievementManager.getInstance().updateTimeWasterAchievements();
		SkinManager.getInstance().addSkinPoints(1);
		
		if (game.ready)
			AchievementManager.getInstance().unlockNoMiss();
		
		if (game.gameMode == GameMode.Normal) {
			game.timeSprite.d(0);
			game.timeSprite.a(true);
			game.timeSprite.a(new org.anddev.andengine.d.b.a(0.5f, 0, 1));
			
			game.timeDigit1.a(new org.anddev.andengine.d.b.h(0.5f,160,220,20,200));
			game.timeDigit2.a(new org.anddev.andengine.d.b.h(0.5f,195,255,20,200));
			game.timeDigit3.a(new org.anddev.andengine.d.b.h(0.5f,250,310,20,200));
			game.timeDigit4.a(new org.anddev.andengine.d.b.h(0.5f,285,345,20,200));
			game.colonSprite.a(new org.anddev.andengine.d.b.h(0.5f,229,289,17,197));
			game.timeDigit1.a(new org.anddev.andengine.d.b.a(0.5f, 0.75f, 1));
			game.timeDigit2.a(new org.anddev.andengine.d.b.a(0.5f, 0.75f, 1));
			game.timeDigit3.a(new org.anddev.andengine.d.b.a(0.5f, 0.75f, 1));
			game.timeDigit4.a(new org.anddev.andengine.d.b.a(0.5f, 0.75f, 1));
			game.colonSprite.a(new org.anddev.andengine.d.b.a(0.5f, 0.75f, 1));
			
		} else if (game.gameMode == GameMode.Multiplayer) {
			game.centerScore.a(false);
			// A tie goes to player two, since only a strictly higher p1Score picks player one; the
			// turn is switched first so that it matches the winner.
			if ((game.p1Score > game.p2Score)) {
				if (game.turn != 0) {
					game.switchTurn();
				}
				game.p1WinSprite.a(true);
				game.p1WinSprite.d(0);
				game.p1WinSprite.a(new org.anddev.andengine.d.b.a(0.5f, 0, 1));
			} else {
				if (game.turn != 1) {
					game.switchTurn();
				}
				game.p2WinSprite.a(true);
				game.p2WinSprite.d(0);
				game.p2WinSprite.a(new org.anddev.andengine.d.b.a(0.5f, 0, 1));
			}
		}
		
		// The close button is handled only while ads are enabled.
		if (game.settings.isAdsEnabled()){
			game.closeButton.a(false);
			game.scene.b((org.anddev.andengine.d.d.f) game.closeButton);
		}
		game.playAgainButton.a(true);
		game.plusOneSprite.a(true);
		game.playAgainButton.d(0);
		game.plusOneSprite.d(0);

		// SceneTransitionListener is given this handler so that its callback can reach the game
		// through the handler's game field.
		game.playAgainButton.a(new org.anddev.andengine.d.b.a(0.5f, 0, 1,
				new SceneTransitionListener(GameUpdateHandler.this)));
		game.plusOneSprite.a(new org.anddev.andengine.d.b.a(0.5f, 0, 1));
		
		
		// When no skin is set, it is taken from the launching intent's skinIndex extra, which
		// defaults to index 0.
		if (game.skin == null){
			int skinIndex = game.getIntent().getIntExtra("skinIndex", 0);
			game.skin = SkinManager.getInstance().skins[skinIndex];
			game.skinName = game.skin.name;
		}
		if (game.gameMode == GameMode.Normal) {
			game.canShowResult = false;
			
			if (game.skin != null) {
				// A lower time is better: the record is set only when the stored highscore is
				// strictly greater than elapsed, e.g. 42.0 stored against 38.5 played.
				if (Highscores.getHighscore(game.skin, game.hardMode) > elapsed) {
					game.canShowResult = true;
					game.playAgainButton.a(0.3f, 0.3f, 0.3f, 0.7f);
					game.newRecordSprite.d(0);
					game.newRecordSprite.a(true);
					game.newRecordSprite.a(new org.anddev.andengine.d.b.a(0.5f, 0, 1));
					Highscores.setHighscore(game.skin, elapsed, game.hardMode);
				}
				
				Score score = new Score((double) elapsed, null);
				// The Scoreloop mode selects the skin's hard or normal leaderboard id according to
				// hardMode.
				score.setMode(game.hardMode ? game.skin.hardId : game.skin.normalId);
				// A failed submission is swallowed so that registerPlay still runs.
				try {
					ScoreloopManagerSingleton.get().onGamePlayEnded(score, false);
				} catch (Exception e) {
					// score submission failures are ignored
				}
			}
		}
		// Runs in both modes, even when no skin is found or the score submission fails.
		game.registerPlay();
	}
	
}
