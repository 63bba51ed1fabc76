// Stand-in for the belmetix offer SDK manager: records page requests (log line and count), shows no page.
package com.belmetix.mobile.webview.sdk;

import android.app.Application;
import android.util.Log;

public class g {
	final Application application;
	private h mode;
	private int registrationRequests;
	private int offerWallRequests;

	g(Application application) {
		this.application = application;
	}

	/** Sets the registration mode. */
	public void a(h mode) {
		this.mode = mode;
	}

	/** Asks for the registration page. */
	public void f() {
		registrationRequests++;
		Log.i("Belmetix SDK", "registration page requested, mode " + mode);
	}

	/** Asks for the offer wall (multioffer page). */
	public void g() {
		offerWallRequests++;
		Log.i("Belmetix SDK", "offer wall requested, mode " + mode);
	}

	public int getRegistrationRequests() {
		return registrationRequests;
	}

	public int getOfferWallRequests() {
		return offerWallRequests;
	}
}
