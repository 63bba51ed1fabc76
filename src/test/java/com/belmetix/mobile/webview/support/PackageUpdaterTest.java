/*
 * Checks PackageUpdater against a local HttpServer that serves version info at /info and the
 * package zip at any other path. Each test starts from an installed 1.2 package; offer swaps in
 * the served info and zip and waits for the update to finish, and the tests then read the
 * installed version and the package folder.
 */
package com.belmetix.mobile.webview.support;

import static com.belmetix.mobile.webview.support.PackageFixture.*;
import static org.junit.Assert.*;

import com.belmetix.mobile.webview.sdk.AdSettings;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackageUpdaterTest {
	private HttpServer server;
	private String base;
	/**
	 * Set on the test thread and read on the server's handler thread, hence volatile.
	 */
	private volatile String info;
	private volatile byte[] download;
	private final AtomicInteger downloads = new AtomicInteger();

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The check against download compares references, so only requests answered with the
			// package bytes are counted.
			byte[] body = exchange.getRequestURI().getPath().equals("/info") ? info.getBytes() : download;
			if (body == download) {
				downloads.incrementAndGet();
			}
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		// The ad-hosting URL points at this server, so the relative /pkg.zip in the info is
		// expected to be fetched from it.
		setAdSetting(AdSettings.AD_HOSTING_URL, base);
		install(offerPackage("1.2", "html/registration.html"));
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private void offer(String version, String md5, byte[] zip) throws Exception {
		download = zip;
		info = "{\"sdkversioncode\":\"" + version + "\",\"hash\":\"" + md5 + "\",\"url\":\"/pkg.zip\"}";
		new PackageUpdater().execute(base + "/info", app()).get(10, TimeUnit.SECONDS);
	}

	private static String md5(byte[] data) throws Exception {
		// %032x keeps leading zeros: a digest starting with a zero byte still yields a 32-digit
		// string beginning "00". Signum 1 keeps the number positive.
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
	}

	private String installedVersion() {
		return SdkInfo.getInstance(app()).getSdkVersionCode(app());
	}

	@Test
	public void installsNewerVersionFromAdHost() throws Exception {
		byte[] zip = offerPackage("1.10", "html/multioffer.html");
		// The uppercase hash is still accepted, and 1.10 counts as newer than 1.2 because 10 > 2
		// in the second part, not by string order.
		offer("1.10", md5(zip).toUpperCase(), zip);

		assertEquals("1.10", installedVersion());
		File folder = PackageExtractor.getInstance(app()).getFolder(app());
		assertTrue(new File(folder, "html/multioffer.html").exists());
		// The old registration page is gone, so the folder is replaced rather than merged.
		assertFalse(new File(folder, "html/registration.html").exists());
	}

	@Test
	public void rejectsChecksumMismatchAndIgnoresOlderVersion() throws Exception {
		// The hash is that of one zero byte, so the download happens but is rejected and its
		// staged zip deleted.
		offer("2.0", md5(new byte[1]), offerPackage("2.0", "html/multioffer.html"));
		assertEquals(1, downloads.get());
		assertEquals("1.2", installedVersion());
		assertFalse(new File(app().getFilesDir(), "pflx_new/js-client-android.zip").exists());

		byte[] zip = offerPackage("1.1.9", "html/multioffer.html");
		// 1.1.9 is older than 1.2 (1 < 2 in the second part), so no download is made and the count
		// stays at 1.
		offer("1.1.9", md5(zip), zip);
		assertEquals(1, downloads.get());
		assertEquals("1.2", installedVersion());

		PackageExtractor extractor = PackageExtractor.getInstance(app());
		File folder = extractor.getFolder(app());
		// Updating from a source that does not exist leaves the current package folder in place.
		extractor.updatePackage(app(), new File(app().getFilesDir(), "missing"), folder, new File(app().getFilesDir(), "pflx_old"));
		assertTrue(new File(folder, "html/registration.html").exists());
	}
}
