package com.belmetix.mobile.webview.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.belmetix.mobile.webview.sdk.AdSettings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Builds offer-page packages in code and installs them the way the app does. */
final class PackageFixture {
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static String versionXml(String sdkVersion) {
		return "<resources><string name=\"PFLEX_SDK_VERSION_CODE\">" + sdkVersion
				+ "</string><string name=\"PFLEX_AD_VERSION\">7</string></resources>";
	}

	/** Name/content pairs; parent folder entries are written before their files. */
	static byte[] zip(String... entries) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream out = new ZipOutputStream(bytes);
		Set<String> dirs = new HashSet<String>();
		for (int i = 0; i < entries.length; i += 2) {
			String name = entries[i];
			for (int s = name.indexOf('/'); s > 0 && !name.startsWith(".."); s = name.indexOf('/', s + 1)) {
				if (dirs.add(name.substring(0, s + 1))) {
					out.putNextEntry(new ZipEntry(name.substring(0, s + 1)));
				}
			}
			out.putNextEntry(new ZipEntry(name));
			out.write(entries[i + 1].getBytes("UTF-8"));
		}
		out.close();
		return bytes.toByteArray();
	}

	/** A package of the given version with the named pages, each page holding its own path. */
	static byte[] offerPackage(String version, String... pages) throws IOException {
		String[] entries = new String[pages.length * 2 + 2];
		entries[0] = "pflx_version.xml";
		entries[1] = versionXml(version);
		for (int i = 0; i < pages.length; i++) {
			entries[2 * i + 2] = pages[i];
			entries[2 * i + 3] = pages[i] + " <img src=\"file:///android_asset/a.png\">";
		}
		return zip(entries);
	}

	/** Ships the package zip inside the app's own APK and installs it. */
	static void install(byte[] packageZip) throws IOException {
		Context context = app();
		File apk = new File(context.getCacheDir(), "app.apk");
		ZipOutputStream jar = new ZipOutputStream(new FileOutputStream(apk));
		jar.putNextEntry(new ZipEntry("js-client-android.zip"));
		jar.write(packageZip);
		jar.close();
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
				.applicationInfo.sourceDir = apk.getPath();
		PackageExtractor.getInstance(context).installPackage(context);
	}

	static void setAdSetting(String key, String value) {
		app().getSharedPreferences(AdSettings.PREFS, 0).edit().putString(key, value).commit();
	}

	/** Process-wide singletons outlive Robolectric's per-test app; drop the page list. */
	static void resetPageResolver() throws Exception {
		java.lang.reflect.Field f = PageResolver.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
	}

	private PackageFixture() {
	}
}
