// Stand-in for the Scoreloop score service: its result overlay screen.
package com.scoreloop.client.android.ui;

public class ShowResultOverlayActivity extends ServiceScreen {
}
