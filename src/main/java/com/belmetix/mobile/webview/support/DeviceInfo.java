/*
 * Static helpers that report device details: the first account name that passes the email check,
 * the screen orientation, and the display width and height. getAccountEmail returns an empty
 * string in three cases: the AdSettings instance reports disabled, GET_ACCOUNTS is not granted, or
 * the account API cannot be reached by reflection. The screen helpers log any exception and return
 * ORIENTATION_UNDEFINED or -1.
 */
package com.belmetix.mobile.webview.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;
import android.view.Display;

import com.belmetix.mobile.webview.sdk.AdSettings;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DeviceInfo {

	/**
	 * Only "email", in any letter case, is looked up; any other field name gives an empty string.
	 * A null context or field throws IllegalArgumentException.
	 */
	public static String getContactField(Context context, String field) {
		if (context == null) {
			throw new IllegalArgumentException("context is null");
		}
		if (field == null) {
			throw new IllegalArgumentException("field is null");
		}
		String value = "";
		if ("email".equalsIgnoreCase(field)) {
			value = getAccountEmail(context);
		}
		return value;
	}

	public static String getAccountEmail(Context context) {
		if (context == null) {
			throw new IllegalArgumentException();
		}

		// A disabled setting returns before any permission check or account lookup is done.
		AdSettings settings = AdSettings.getInstance((Application)context
				.getApplicationContext());
		if (!settings.isEnabled()) {
			return "";
		}
		
		StringBuilder emailAddress = new StringBuilder();

		PackageManager pm = context.getPackageManager();
		// The permission is checked for this app's own package; when it is not granted the builder
		// stays empty and "" is returned.
		int hasPerm = pm.checkPermission(android.Manifest.permission.GET_ACCOUNTS,
				context.getPackageName());
		if (hasPerm == PackageManager.PERMISSION_GRANTED) {
			try {
				// AccountManager is looked up by reflection so older platforms without it still work
				Class accountMgrClz = Class.forName("android.accounts.AccountManager");
				if (accountMgrClz != null) {
					Method getMtd = accountMgrClz.getMethod("get", new Class[]{Context.class});
					// get is a static method, so the first argument to invoke is ignored.
					Object accountMgr = getMtd.invoke(accountMgrClz, new Object[]{ context });
					if (accountMgr != null) {
						Method mtdGetAccs = accountMgr.getClass().getMethod("getAccounts");
						Object result = mtdGetAccs.invoke(accountMgr);
						if (result != null && result.getClass().isArray()) {
							for (Object account : (Object[])result) {
								// The public "name" field is read from each account. Concatenating
								// with "" turns a null name into the text "null", which fails the
								// email pattern.
								String email = "" + account.getClass().getField("name").get(account);
								// Only the first name that validates is kept, and the loop stops
								// there.
								if (Validator.validate("email", email, false)) {
									emailAddress.append(email);
									break;
								}
							}
						}
					}
				}
			} catch (ClassNotFoundException e) {
				// Each reflection failure is only logged, so the method still returns whatever the
				// builder holds, which is empty here.
				Log.e("Sample SDK",
						"Current version of android doesn't support Accounts apis ", e);
			} catch (LinkageError e) {
				Log.e("Sample SDK",
						"Current version of android doesn't support Accounts apis ", e);
			} catch (NoSuchMethodException e) {
				Log.i("Sample SDK",
						"Current version of android doesn't support Accounts apis ", e);
			} catch (NoSuchFieldException e) {
				Log.i("Sample SDK",
						"Current version of android doesn't support Accounts apis ", e);
			} catch (InvocationTargetException e) {
				Log.e("Sample SDK",
						"Current version of android doesn't support Accounts apis ", e);
			} catch (IllegalAccessException e) {
				Log.e("Sample SDK",
						"Current version of android doesn't support Accounts apis ", e);
			}
		}
		return emailAddress.toString();
	}

	/**
	 * Values are the Configuration orientation constants. It returns ORIENTATION_UNDEFINED if the
	 * lookup throws.
	 */
	public static int getOrientation(Activity activity) {
		int orientation = Configuration.ORIENTATION_UNDEFINED;
		try {
			Display display = activity.getWindowManager().getDefaultDisplay();
			orientation = activity.getApplicationContext().getResources()
					.getConfiguration().orientation;
			// This fallback derives the orientation from the display size. For example, 480x800
			// gives portrait, 800x480 gives landscape, and equal sides give square.
			if (orientation == Configuration.ORIENTATION_UNDEFINED) {
				if (display.getWidth() == display.getHeight()) {
					orientation = Configuration.ORIENTATION_SQUARE;
				} else {
					if (display.getWidth() < display.getHeight()) {
						orientation = Configuration.ORIENTATION_PORTRAIT;
					} else {
						orientation = Configuration.ORIENTATION_LANDSCAPE;
					}
				}
			}
		} catch (Exception e) {
			Log.e("Sample SDK", "Error in detrmining screen orientation",
					e);
		}
		return orientation;
	}

	/**
	 * Returns -1 when the display lookup throws, for instance when the activity is null.
	 */
	public static int getScreenWidth(Activity activity) {
		int width = -1;
		try {
			Display display = activity.getWindowManager().getDefaultDisplay();
			width = display.getWidth();
		} catch (Exception e) {
			Log.e("Sample SDK", "Error in detrmining screen width", e);
		}
		return width;
	}

	/**
	 * Uses the same -1 fallback as getScreenWidth.
	 */
	public static int getScreenHeight(Activity activity) {
		int height = -1;
		try {
			Display display = activity.getWindowManager().getDefaultDisplay();
			height = display.getHeight();
		} catch (Exception e) {
			Log.e("Sample SDK", "Error in detrmining screen height", e);
		}
		return height;
	}
}
