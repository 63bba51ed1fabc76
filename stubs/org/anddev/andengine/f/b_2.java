// Stand-in for the game engine (obfuscated names kept as the game calls them): the debug log.
package org.anddev.andengine.f;

public class b_2 {
	public static void a(Throwable throwable) {
		android.util.Log.e("AndEngine", throwable.toString(), throwable);
	}
}
