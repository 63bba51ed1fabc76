/*
 * Dialog button handler that adds 5 skin points while Settings.shouldShowUpdateGoodie() is true.
 * It then calls hideUpdateGoodie on every click.
 */
package de.garnovio.games.pickastick.main;

import android.content.DialogInterface;

import de.garnovio.games.pickastick.achievements.Settings;
import de.garnovio.games.pickastick.achievements.SkinManager;

class FiveCoinsClickListener implements android.content.DialogInterface.OnClickListener {
	final MainMenuActivity activity;
	
	FiveCoinsClickListener(MainMenuActivity mainMenuActivity) {
		this.activity = mainMenuActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		if(Settings.getInstance().shouldShowUpdateGoodie()) {
			SkinManager.getInstance().addSkinPoints(5);
		}
		Settings.getInstance().hideUpdateGoodie();
	}
}
