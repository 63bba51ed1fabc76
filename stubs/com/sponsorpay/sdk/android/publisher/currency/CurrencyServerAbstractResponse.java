// Stand-in for the SponsorPay currency server response base class.
package com.sponsorpay.sdk.android.publisher.currency;

public abstract class CurrencyServerAbstractResponse {
}
