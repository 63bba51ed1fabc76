/*
 * Cancel handler for the payment dialog: it closes and nulls the activity's shared progressDialog,
 * so later null checks skip it.
 */
package de.garnovio.games.pickastick.main;

import android.content.DialogInterface;

class ProgressDismissListener implements DialogInterface.OnCancelListener {
	final MainMenuActivity activity;

	ProgressDismissListener(MainMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
			activity.progressDialog = null;
		}
	}
}
