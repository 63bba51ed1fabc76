// Stand-in for the Scoreloop score service: its entry screen screen.
package com.scoreloop.client.android.ui;

public class EntryScreenActivity extends ServiceScreen {
}
