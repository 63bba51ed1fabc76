// Stand-in for the Scoreloop score service: the user's best score in a mode, from the device's store.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Ranking;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.SearchList;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

public class RankingController extends RequestController {
	private Ranking ranking;

	public RankingController(RequestControllerObserver observer) {
		super(observer);
	}

	public void setSearchList(SearchList searchList) {
		// only the default list exists: the user's own scores
	}

	public void loadRankingForUserInGameMode(User user, final Integer mode) {
		final Session session = Session.getCurrentSession();
		request(() -> {
			Double best = session.getBestResult(mode);
			Score score = null;
			if (best != null) {
				score = new Score(best, null);
				score.setMode(mode);
			}
			ranking = new Ranking(score);
		});
	}

	public Ranking getRanking() {
		return ranking;
	}
}
