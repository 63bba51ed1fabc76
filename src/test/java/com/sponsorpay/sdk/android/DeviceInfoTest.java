/*
 * Checks the sponsorpay DeviceInfo: device id, locale, OS and phone strings captured when the
 * object is built, and manifest metadata read as a string or a long, with null or 0 when a key is
 * absent.
 */
package com.sponsorpay.sdk.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void snapshotsDeviceAtConstruction() {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("dev-1");
		Locale locale = Locale.getDefault();
		// The locale is switched only around construction and restored, so the expected de_DE
		// shows the value captured in the constructor.
		Locale.setDefault(Locale.GERMANY);
		DeviceInfo info = new DeviceInfo(app);
		Locale.setDefault(locale);

		assertEquals("dev-1", info.getUDID());
		assertEquals("de_DE", info.getLanguageSetting());
		assertEquals("Android OS " + Build.VERSION.RELEASE, info.getOsVersion());
		assertEquals(Build.MANUFACTURER + "_" + Build.MODEL, info.getPhoneVersion());
	}

	@Test
	public void readsManifestMetadata() {
		DeviceInfo info = new DeviceInfo(app);
		// With no metadata at all, the string lookup gives null and the long lookup 0.
		assertNull(info.getStringFromAppMetadata("APP_ID"));
		assertEquals(0L, info.getLongFromAppMetadata("APP_ID"));

		Bundle metaData = new Bundle();
		metaData.putString("APP_ID", "1234");
		metaData.putInt("APP_NUMBER", 42);
		// Metadata set after info was built is still seen, so each lookup reads it afresh; the int
		// 42 comes back as the long 42.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData = metaData;
		assertEquals("1234", info.getStringFromAppMetadata("APP_ID"));
		assertNull(info.getStringFromAppMetadata("APP_KEY"));
		assertEquals(42L, info.getLongFromAppMetadata("APP_NUMBER"));
		assertEquals(0L, info.getLongFromAppMetadata("APP_KEY"));
	}
}
