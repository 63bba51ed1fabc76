/*
 * Click handler for the payment dialog's SponsorPay button: it opens the offer wall through the
 * activity, then dismisses the dialog.
 */
package de.garnovio.games.pickastick.main;

import android.app.Dialog;
import android.view.View;

class SponsorPayClickListener implements View.OnClickListener {
	final MainMenuActivity activity;
	final Dialog dialog;

	SponsorPayClickListener(MainMenuActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.showOfferWall();
		dialog.dismiss();
	}
}
