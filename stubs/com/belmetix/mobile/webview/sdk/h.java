// Stand-in for the belmetix offer SDK's registration mode enum.
package com.belmetix.mobile.webview.sdk;

public enum h {
	RegistrationAdHoc
}
