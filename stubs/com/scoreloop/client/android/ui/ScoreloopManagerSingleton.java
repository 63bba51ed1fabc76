// Stand-in for the Scoreloop score service: holds the one score manager of the app.
package com.scoreloop.client.android.ui;

import android.content.Context;

import com.scoreloop.client.android.core.model.Session;

public final class ScoreloopManagerSingleton {
	private static ScoreloopManager manager;

	/** Replaces any earlier manager, so each Application.onCreate starts afresh. */
	public static ScoreloopManager init(Context context, String secret) {
		Session.open(context);
		return manager = new ScoreloopManager();
	}

	public static ScoreloopManager get() {
		if (manager == null)
			throw new IllegalStateException("ScoreloopManagerSingleton.init was not called");
		return manager;
	}

	public static void destroy() {
		manager = null;
	}
}
