// Stand-in for the Scoreloop score service: told to start a game in the given mode.
package com.scoreloop.client.android.ui;

public interface OnStartGamePlayRequestObserver {
	void onStartGamePlayRequest(Integer mode);
}
