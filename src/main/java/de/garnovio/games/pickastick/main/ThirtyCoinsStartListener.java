/*
 * Dialog button handler that adds 30 skin points while Settings.showFacebook() is true. It then
 * calls hideFacebook and starts the intent given at construction.
 */
package de.garnovio.games.pickastick.main;

import android.content.DialogInterface;
import android.content.Intent;

import de.garnovio.games.pickastick.achievements.Settings;
import de.garnovio.games.pickastick.achievements.SkinManager;

class ThirtyCoinsStartListener implements android.content.DialogInterface.OnClickListener {
	final MainMenuActivity activity;
	final Intent intent;
	
	ThirtyCoinsStartListener(MainMenuActivity mainMenuActivity, Intent intent) {
		this.activity = mainMenuActivity;
		this.intent = intent;
	}

	public void onClick(DialogInterface dialog, int which) {
		if(Settings.getInstance().showFacebook()) {
			SkinManager.getInstance().addSkinPoints(30);
		}
		Settings.getInstance().hideFacebook();
		// Started on every click, including when no points were added.
		this.activity.startActivity(intent);
	}

}
