/*
 * Receives a task's start, its integer result, or its cancellation.
 */
package com.belmetix.mobile.webview.support;

public interface TaskCallback {
	void onStart();

	void onResult(int value);

	void onCancel();
}
