/*
 * Dialog button handler that calls hideFacebook on the shared Settings instance, whichever dialog
 * or button triggered it.
 */
package de.garnovio.games.pickastick.main;

import android.content.DialogInterface;

import de.garnovio.games.pickastick.achievements.Settings;

class HideFacebookListener implements DialogInterface.OnClickListener {
	final MainMenuActivity activity;
	
	HideFacebookListener(MainMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		Settings.getInstance().hideFacebook();
	}
}
