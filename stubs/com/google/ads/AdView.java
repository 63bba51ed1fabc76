// Stand-in for the Google AdMob ad view: keeps the last ad request and shows no ad.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private d request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads an ad for the request: kept, no ad is shown. */
	public void a(d request) {
		this.request = request;
	}

	public d getRequest() {
		return request;
	}
}
