/*
 * Checks the values the SDK reports about the device: the request headers built by SdkInfo from
 * the installed package, the preferences and the locale, the account email looked up through
 * AccountManager, and the screen orientation.
 */
package com.belmetix.mobile.webview.support;

import static com.belmetix.mobile.webview.support.PackageFixture.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.res.Configuration;

import com.belmetix.mobile.webview.sdk.AdSettings;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

	@Test
	public void requestHeadersCarryPackageAppDeviceAndPostalCode() throws Exception {
		install(offerPackage("1.0", "html/registration.html"));
		// The package version and the field.zip preference must be in place before the headers are
		// built, since both feed them.
		setAdSetting("field.zip", "12345");

		Map<String, String> headers = SdkInfo.getInstance(app()).getRequestHeaders(app());
		// "7" is the PFLEX_AD_VERSION and "1.0" the PFLEX_SDK_VERSION_CODE that versionXml writes
		// into the installed package.
		assertEquals("7", headers.get("X-Pflex-Ad-Version"));
		assertEquals("1.0", headers.get("X-Pflex-Ad-Sdk-Version"));
		assertEquals("app://Sticks/1/1.0", headers.get("X-Pflex-Referer"));
		assertTrue(headers.get("X-Pflex-Agent").startsWith("os=Android 15; device="));
		assertEquals("en_US", headers.get("Accept-Language"));
		assertEquals("zip=12345;country=US", headers.get("X-Pflex-Postalcode"));
	}

	@Test
	public void accountEmailIsFirstValidAccountNameWhenEnabled() {
		AccountManager accounts = AccountManager.get(app());
		// The first account name has no '@', so the lookup is expected to skip it and take the
		// first email-shaped name, not the later one.
		shadowOf(accounts).addAccount(new Account("player", "game"));
		shadowOf(accounts).addAccount(new Account("player@example.com", "mail"));
		shadowOf(accounts).addAccount(new Account("other@example.com", "mail"));

		// The uppercase field name still matches, while an unknown field gives an empty string.
		assertEquals("player@example.com", DeviceInfo.getContactField(app(), "EMAIL"));
		assertEquals("", DeviceInfo.getContactField(app(), "phone"));
		// Turning AdSettings.ENABLED off makes the lookup return an empty string even though
		// matching accounts remain.
		app().getSharedPreferences(AdSettings.PREFS, 0).edit().putBoolean(AdSettings.ENABLED, false).commit();
		assertEquals("", DeviceInfo.getAccountEmail(app()));
	}

	@Test
	public void orientationFollowsTheConfiguration() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		assertEquals(Configuration.ORIENTATION_PORTRAIT, DeviceInfo.getOrientation(activity));
		// The same activity object then reports landscape, so the value is not fixed when the
		// activity is built.
		RuntimeEnvironment.setQualifiers("+land");
		assertEquals(Configuration.ORIENTATION_LANDSCAPE, DeviceInfo.getOrientation(activity));
	}
}
