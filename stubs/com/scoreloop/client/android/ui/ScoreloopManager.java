// Stand-in for the Scoreloop score service: keeps best results on the device and tells the game.
package com.scoreloop.client.android.ui;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;

public class ScoreloopManager {
	/** How long a submitted score takes to be answered, as a server's round trip would. */
	static final long SUBMIT_ROUND_TRIP_MILLIS = 1000;

	private OnScoreSubmitObserver submitObserver;
	private OnCanStartGamePlayObserver canStartObserver;
	private OnStartGamePlayRequestObserver startObserver;

	public void setOnScoreSubmitObserver(OnScoreSubmitObserver observer) {
		submitObserver = observer;
	}

	public void setOnCanStartGamePlayObserver(OnCanStartGamePlayObserver observer) {
		canStartObserver = observer;
	}

	public void setOnStartGamePlayRequestObserver(OnStartGamePlayRequestObserver observer) {
		startObserver = observer;
	}

	/**
	 * Keeps the lower of the stored and the new result for the score's mode, then reports OK (1) on the
	 * main looper after a server's round trip.
	 */
	public void onGamePlayEnded(Score score, Boolean challenge) {
		int mode = score.getMode() == null ? 0 : score.getMode();
		Double best = Session.getCurrentSession().getBestResult(mode);
		if (best == null || score.getResult() < best) {
			SharedPreferences.Editor editor = Session.getCurrentSession().getPreferences().edit();
			editor.putString("best_" + mode, score.getResult().toString()).commit();
		}
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				if (submitObserver != null)
					submitObserver.onScoreSubmit(1, null);
			}
		}, SUBMIT_ROUND_TRIP_MILLIS);
	}

	/** The player accepts a challenge in the service's screens for the given mode. */
	public void acceptChallenge(int mode) {
		if (canStartObserver != null && canStartObserver.onCanStartGamePlay() && startObserver != null)
			startObserver.onStartGamePlayRequest(mode);
	}
}
