// Stand-in for the game engine (obfuscated names kept as the game calls them): stream helpers.
package org.anddev.andengine.f;

import java.io.Closeable;
import java.io.IOException;

public class h {
	public static void a(Closeable closeable) {
		try {
			closeable.close();
		} catch (IOException e) {
			b_2.a(e);
		}
	}
}
