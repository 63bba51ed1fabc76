// Stand-in for the Scoreloop score service: base of its requests, answered on the main looper.
package com.scoreloop.client.android.core.controller;

import android.os.Handler;
import android.os.Looper;

public abstract class RequestController {
	interface Request {
		void run() throws Exception;
	}

	private final RequestControllerObserver observer;

	RequestController(RequestControllerObserver observer) {
		this.observer = observer;
	}

	/** Runs the request on the main looper, then tells the observer how it went. */
	void request(final Request request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			try {
				request.run();
			} catch (Exception e) {
				observer.requestControllerDidFail(this, e);
				return;
			}
			observer.requestControllerDidReceiveResponse(this);
		});
	}
}
