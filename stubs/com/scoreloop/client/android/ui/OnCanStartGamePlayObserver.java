// Stand-in for the Scoreloop score service: asked whether a challenge game may start now.
package com.scoreloop.client.android.ui;

public interface OnCanStartGamePlayObserver {
	boolean onCanStartGamePlay();
}
