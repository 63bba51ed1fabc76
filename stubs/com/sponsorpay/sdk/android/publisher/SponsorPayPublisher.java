// Stand-in for the SponsorPay publisher SDK: offer-wall intent and a currency server with no completed offers.
package com.sponsorpay.sdk.android.publisher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;

public class SponsorPayPublisher {
	public static final String EXTRA_USER_ID = "EXTRA_USER_ID";
	public static final String PREFS = "sponsorpay_currency";

	public static Intent getIntentForOfferWallActivity(Context context, String userId) {
		return new Intent(context, OfferWallActivity.class).putExtra(EXTRA_USER_ID, userId);
	}

	/**
	 * Answers on the main looper with a delta of 0 coins; a given transaction id is kept on the
	 * device as the user's last one, as no offer was completed since.
	 */
	public static void requestNewCoins(Context context, String userId,
			final SPCurrencyServerListener listener, String transactionId, String securityToken,
			long appId) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
		String key = "lastTransactionId." + userId;
		if (transactionId != null) {
			prefs.edit().putString(key, transactionId).commit();
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onSPCurrencyDeltaReceived(new CurrencyServerDeltaOfCoinsResponse(0));
			}
		});
	}
}
