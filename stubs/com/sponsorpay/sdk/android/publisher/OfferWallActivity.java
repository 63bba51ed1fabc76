// Stand-in for the SponsorPay offer-wall screen: a plain screen saying no offers are available.
package com.sponsorpay.sdk.android.publisher;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OfferWallActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("No offers available for "
				+ getIntent().getStringExtra(SponsorPayPublisher.EXTRA_USER_ID));
		setContentView(text);
		setResult(RESULT_OK);
	}
}
