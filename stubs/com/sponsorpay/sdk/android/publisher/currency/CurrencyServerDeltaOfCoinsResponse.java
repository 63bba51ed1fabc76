// Stand-in for the SponsorPay currency server's delta-of-coins answer.
package com.sponsorpay.sdk.android.publisher.currency;

public class CurrencyServerDeltaOfCoinsResponse extends CurrencyServerAbstractResponse {
	private final double deltaOfCoins;

	public CurrencyServerDeltaOfCoinsResponse(double deltaOfCoins) {
		this.deltaOfCoins = deltaOfCoins;
	}

	public double getDeltaOfCoins() {
		return deltaOfCoins;
	}
}
