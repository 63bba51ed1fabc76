/*
 * Receives each ranking response for Highscores.rankingController and issues the next request
 * itself, so at most one request is outstanding. Modes run from 0 up to the skin count, and
 * saveHighscores runs once the last one answers or fails.
 */
package de.garnovio.games.pickastick.achievements;

import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;

final class RankingObserver implements RequestControllerObserver {
	
	@Override
	public void requestControllerDidReceiveResponse(final RequestController requestController) {
		// A null score leaves the local value for that mode as it is. Otherwise the server result
		// is stored under the score's mode number, replacing the value loaded from Settings.
		final Score score = Highscores.rankingController.getRanking().getScore();
		if (score != null)
			Highscores.highscores.put(score.getMode(), score.getResult().floatValue());
		
		Highscores.rankIndex++;
		
		// With 28 skins, modes 0 to 27 are requested, and the response for mode 27 triggers the
		// save.
		if (Highscores.rankIndex < SkinManager.getInstance().skins.length) {
			Highscores.rankingController.loadRankingForUserInGameMode(Session.getCurrentSession().getUser(), Highscores.rankIndex);
		}
		else {
			Highscores.saveHighscores();
		}
	}
	
	@Override
	public void requestControllerDidFail(final RequestController requestController, final Exception exception) {
		// A failed mode keeps its locally loaded value, and the chain goes on with the next one.
		if (++Highscores.rankIndex < SkinManager.getInstance().skins.length)
			Highscores.rankingController.loadRankingForUserInGameMode(Session.getCurrentSession().getUser(), Highscores.rankIndex);
		else
			Highscores.saveHighscores();
	}
}
