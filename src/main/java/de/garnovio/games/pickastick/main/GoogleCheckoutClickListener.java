/*
 * Click handler for the payment dialog's checkout button: it starts the skinpoints purchase
 * through the activity, then dismisses the dialog.
 */
package de.garnovio.games.pickastick.main;

import android.app.Dialog;
import android.view.View;

class GoogleCheckoutClickListener implements View.OnClickListener {
	final MainMenuActivity activity;
	final Dialog dialog;

	GoogleCheckoutClickListener(MainMenuActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.launchSkinPointsPurchase(activity);
		dialog.dismiss();
	}
}
