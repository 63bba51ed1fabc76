/*
 * Tracks the billing service for the main menu. On connect it stores com.a.a.a.b.a(service) in the
 * activity's billingService; on disconnect it sets that field back to null, so users of the field
 * must allow for null.
 */
package de.garnovio.games.pickastick.main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class MainMenuServiceConnection implements ServiceConnection {
	final MainMenuActivity activity;

	MainMenuServiceConnection(MainMenuActivity mainMenuActivity) {
		this.activity = mainMenuActivity;
	}

	public void onServiceDisconnected(ComponentName name) {
		this.activity.billingService = null;
	}

	public void onServiceConnected(ComponentName name, IBinder service) {
		this.activity.billingService = com.a.a.a.b.a(service);
	}
}
