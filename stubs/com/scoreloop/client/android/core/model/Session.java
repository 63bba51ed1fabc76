// Stand-in for the Scoreloop score service: the session of the device's one user and its store.
package com.scoreloop.client.android.core.model;

import android.content.Context;
import android.content.SharedPreferences;

public class Session {
	private static Session current;
	private final Context context;
	private final SharedPreferences preferences;
	private final User user = new User();

	private Session(Context context) {
		this.context = context;
		this.preferences = context.getSharedPreferences("scoreloop", Context.MODE_PRIVATE);
	}

	/** Starts a new session on the given context; called by ScoreloopManagerSingleton.init. */
	public static void open(Context context) {
		current = new Session(context);
	}

	public static Session getCurrentSession() {
		return current;
	}

	public User getUser() {
		return user;
	}

	public Context getContext() {
		return context;
	}

	public SharedPreferences getPreferences() {
		return preferences;
	}

	/** The user's best (lowest) result in the mode, or null when none is stored. */
	public Double getBestResult(int mode) {
		String best = preferences.getString("best_" + mode, null);
		return best == null ? null : Double.valueOf(best);
	}
}
