/*
 * Enumerates the orientation choices: two named orientations and a DEFAULT value.
 */
package com.belmetix.mobile.webview.support;

public enum Orientation {
	portrait, landscape, DEFAULT
}
