/*
 * Checks that PackageExtractor unpacks the offer-page zip shipped in the APK into its folder,
 * rewriting asset links and keeping entries inside that folder, and that PageResolver picks the
 * page for a screen. Lookup falls back from orientation plus density or screen size to the html
 * root.
 */
package com.belmetix.mobile.webview.support;

import static com.belmetix.mobile.webview.support.PackageFixture.*;
import static org.junit.Assert.*;

import android.app.Activity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackageExtractorTest {

	@Test
	public void installsPackageFromApkSkippingEntriesOutsideItsFolder() throws Exception {
		// "../evil.txt" would land one level above the package folder if written as named.
		install(zip("pflx_version.xml", versionXml("1.0"),
				"html/registration.html", "<img src=\"file:///android_asset/a.png\">",
				"../evil.txt", "x"));

		File folder = PackageExtractor.getInstance(app()).getFolder(app());
		String page = new String(Files.readAllBytes(new File(folder, "html/registration.html").toPath()));
		assertEquals("<img src=\"file://" + folder + "//a.png\">", page);
		assertFalse(new File(app().getFilesDir(), "evil.txt").exists());
		// The pflx_tmp staging folder is expected to be gone once installation finishes.
		assertFalse(new File(app().getFilesDir(), "pflx_tmp").exists());
		assertEquals("1.0", SdkInfo.getInstance(app()).getSdkVersionCode(app()));
	}

	@Test
	public void resolvesInstalledPageForTheScreen() throws Exception {
		install(offerPackage("1.0", "html/registration.html", "html/portrait/mdpi/registration.html",
				"html/portrait/normal/registration.html", "html/landscape/registration.html"));
		// PageResolver is a singleton whose page list would otherwise carry over from earlier
		// tests.
		resetPageResolver();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		PageResolver resolver = PageResolver.get(activity);
		// Under the activity's default configuration, false yields the density page and true the
		// screen-size page.
		assertEquals("html/portrait/mdpi/registration.html", resolver.resolveRegistration(activity, false));
		assertEquals("html/portrait/normal/registration.html", resolver.resolveRegistration(activity, true));
		assertNull(resolver.resolveMultioffer(activity, false));
	}

	@Test
	public void pageLookupFallsBackToDefaultDensityThenDefaultOrientation() throws Exception {
		resetPageResolver();
		PageResolver resolver = PageResolver.get(app());
		// Cleared so that only the four paths added below are candidates.
		resolver.pages.clear();
		resolver.addPage("html/landscape/registration.html");
		resolver.addPage("html/hdpi/registration.html");
		resolver.addPage("html/large/registration.html");
		resolver.addPage("html/registration.html");

		PageType reg = PageType.registration;
		// No landscape/hdpi page exists, so landscape alone wins; portrait hdpi has no portrait
		// folder, so html/hdpi is used; portrait ldpi matches nothing more specific and falls back
		// to html/registration.html.
		assertEquals("html/landscape/registration.html",
				resolver.findPageByDensity(reg, Orientation.landscape, Density.hdpi));
		assertEquals("html/hdpi/registration.html",
				resolver.findPageByDensity(reg, Orientation.portrait, Density.hdpi));
		assertEquals("html/registration.html",
				resolver.findPageByDensity(reg, Orientation.portrait, Density.ldpi));
		assertEquals("html/large/registration.html",
				resolver.findPageByScreen(reg, Orientation.portrait, ScreenSize.large));
		// No multioffer page was added, so even the broadest lookup gives null.
		assertNull(resolver.findPageByDensity(PageType.multioffer, Orientation.DEFAULT, Density.DEFAULT));
	}
}
