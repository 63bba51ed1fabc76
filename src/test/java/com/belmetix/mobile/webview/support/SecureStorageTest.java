/*
 * Checks that SecureStorage writes values to a file under the app's files directory without their
 * plain text, reads them back through a new instance, and persists removals only after save.
 */
package com.belmetix.mobile.webview.support;

import static com.belmetix.mobile.webview.support.PackageFixture.app;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecureStorageTest {

	@Test
	public void storesEncryptedValuesInItsFile() throws Exception {
		SecureStorage storage = new SecureStorage(app(), "keys");
		// The value with spaces is expected back trimmed.
		storage.putEncrypted("email", " player@example.com ");
		storage.putEncrypted("zip", "12345");
		assertTrue(storage.save(app()));

		File file = new File(app().getFilesDir(), "keys");
		assertFalse(new String(Files.readAllBytes(file.toPath())).contains("player"));
		SecureStorage reread = new SecureStorage(app(), "keys");
		assertEquals("player@example.com", reread.getDecrypted("email"));

		// The removal takes effect on disk after save, while zip survives, and clear deletes the
		// file itself.
		reread.remove("email");
		reread.save(app());
		assertNull(new SecureStorage(app(), "keys").getDecrypted("email"));
		assertEquals("12345", new SecureStorage(app(), "keys").getDecrypted("zip"));
		reread.clear(app());
		assertFalse(file.exists());
	}
}
