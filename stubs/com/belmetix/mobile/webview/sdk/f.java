// Stand-in for the belmetix offer SDK's entry point: hands out the SDK manager g.
package com.belmetix.mobile.webview.sdk;

import android.app.Application;

public class f {
	private static g manager;

	/** One manager per process; a new Application instance gets a new one. */
	public static synchronized g a(Application application) {
		if (manager == null || manager.application != application) {
			manager = new g(application);
		}
		return manager;
	}
}
