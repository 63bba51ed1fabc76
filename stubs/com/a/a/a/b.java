// Stand-in for the in-app billing service binding (obfuscated name): an unpaid store.
package com.a.a.a;

import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

public class b implements a {
	private static final int OK = 0, BILLING_UNAVAILABLE = 3, ITEM_NOT_OWNED = 8;

	/** The service for a binding (the binder may be null, as under Robolectric). */
	public static a a(IBinder binder) {
		return new b();
	}

	/** Nothing is owned. */
	public Bundle a(int apiVersion, String packageName, String type, String continuationToken) {
		Bundle owned = response(OK);
		owned.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
		return owned;
	}

	/** Nothing can be bought. */
	public Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		return response(BILLING_UNAVAILABLE);
	}

	/** No token is known, as nothing is owned. */
	public int b(int apiVersion, String packageName, String purchaseToken) {
		return ITEM_NOT_OWNED;
	}

	private static Bundle response(int code) {
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", code);
		return bundle;
	}
}
