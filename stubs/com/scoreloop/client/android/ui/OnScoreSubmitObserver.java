// Stand-in for the Scoreloop score service: told when a score has been submitted.
package com.scoreloop.client.android.ui;

public interface OnScoreSubmitObserver {
	void onScoreSubmit(int status, Exception error);
}
