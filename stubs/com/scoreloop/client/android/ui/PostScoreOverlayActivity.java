// Stand-in for the Scoreloop score service: its post-score overlay screen.
package com.scoreloop.client.android.ui;

public class PostScoreOverlayActivity extends ServiceScreen {
}
