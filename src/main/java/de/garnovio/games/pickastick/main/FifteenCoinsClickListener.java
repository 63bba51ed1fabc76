/*
 * Dialog button handler that adds 15 skin points while Settings.showSkinSwitchGoodie() is true.
 */
package de.garnovio.games.pickastick.main;

import android.content.DialogInterface;

import de.garnovio.games.pickastick.achievements.Settings;
import de.garnovio.games.pickastick.achievements.SkinManager;

class FifteenCoinsClickListener implements android.content.DialogInterface.OnClickListener {
	final MainMenuActivity activity;
	
	FifteenCoinsClickListener(MainMenuActivity mainMenuActivity) {
		this.activity = mainMenuActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		if(Settings.getInstance().showSkinSwitchGoodie()) {
			SkinManager.getInstance().addSkinPoints(15);
		}
		// Runs on every click, whether or not points were added, and only after the check above
		// has read the flag.
		Settings.getInstance().hideSkinSwitchGoodie();
	}

}
