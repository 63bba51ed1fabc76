// Stand-in for the SponsorPay currency server listener.
package com.sponsorpay.sdk.android.publisher.currency;

public interface SPCurrencyServerListener {
	void onSPCurrencyDeltaReceived(CurrencyServerDeltaOfCoinsResponse response);

	void onSPCurrencyServerError(CurrencyServerAbstractResponse response);
}
