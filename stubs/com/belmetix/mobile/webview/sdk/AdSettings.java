// Stand-in for the belmetix offer SDK's ad settings: values read from a SharedPreferences store on the device.
package com.belmetix.mobile.webview.sdk;

import android.app.Application;
import android.content.SharedPreferences;

import com.belmetix.mobile.webview.support.AppInfo;

import java.io.IOException;

public class AdSettings {
	/** Preferences file and keys; "field.NAME" holds the registration value of field NAME. */
	public static final String PREFS = "belmetix_ad_settings";
	public static final String ENABLED = "enabled";
	public static final String AD_HOSTING_URL = "adHostingUrl";
	public static final String UPDATING = "updating";
	public static final String APP_INFO_ASSET = "belmetix_appinfo.json";

	private static AdSettings instance;

	private final Application application;
	private final SharedPreferences prefs;
	private AppInfo appInfo;

	/** One per process; a new Application instance gets a new binding. */
	public static synchronized AdSettings getInstance(Application application) {
		if (instance == null || instance.application != application) {
			instance = new AdSettings(application);
		}
		return instance;
	}

	private AdSettings(Application application) {
		this.application = application;
		this.prefs = application.getSharedPreferences(PREFS, 0);
	}

	public boolean isEnabled() {
		return prefs.getBoolean(ENABLED, true);
	}

	public void setUpdating(boolean updating) {
		prefs.edit().putBoolean(UPDATING, updating).commit();
	}

	/** Null until the store names a host. */
	public String getAdHostingUrl() {
		return prefs.getString(AD_HOSTING_URL, null);
	}

	public boolean hasAppInfo() {
		return getAppInfo() != null;
	}

	/** Null when the app ships no APP_INFO_ASSET. */
	public synchronized AppInfo getAppInfo() {
		if (appInfo == null) {
			try {
				application.getAssets().open(APP_INFO_ASSET).close();
				appInfo = AppInfo.loadFromAssets(application, APP_INFO_ASSET);
			} catch (IOException e) {
				// no app info shipped
			}
		}
		return appInfo;
	}

	public String getFieldValue(String name) {
		return prefs.getString("field." + name, null);
	}
}
