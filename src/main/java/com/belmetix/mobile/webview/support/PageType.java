/*
 * Page kinds; each name followed by ".html" is the page's file name.
 */
package com.belmetix.mobile.webview.support;

public enum PageType {
	registration,
	multioffer,
	privacy,
	privacylist
}
