/*
 * Handles SponsorPay currency-server replies for the main menu. A positive coin delta, rounded to
 * a whole number, is added to the skin points and the skins are refreshed; errors are ignored.
 */
package de.garnovio.games.pickastick.main;

import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerAbstractResponse;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;

import de.garnovio.games.pickastick.achievements.SkinManager;

class CurrencyDeltaListener implements SPCurrencyServerListener {
	final MainMenuActivity activity;
	
	CurrencyDeltaListener(MainMenuActivity mainMenuActivity) {
		this.activity = mainMenuActivity;
	}

	public void onSPCurrencyServerError(CurrencyServerAbstractResponse response) {
	}

	public void onSPCurrencyDeltaReceived(CurrencyServerDeltaOfCoinsResponse response) {
		// Adding 0.5 and truncating rounds positive deltas half up: 2.5 gives 3 and 2.4 gives 2.
		// Deltas below 0.5, negatives included, end at 0 or less and are skipped.
		int deltaOfCoins = (int) (response.getDeltaOfCoins() + 0.5);
		if (deltaOfCoins > 0) {
			SkinManager.getInstance().addSkinPoints(
					deltaOfCoins);
			this.activity.refreshSkins();
		}
	}
}
