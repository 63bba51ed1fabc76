// Stand-in for the game engine (obfuscated names kept as the game calls them): the buffer manager.
package org.anddev.andengine.opengl.a;

public class b {
	private static final b INSTANCE = new b();

	public static b a() {
		return INSTANCE;
	}

	public void b(org.anddev.andengine.opengl.e.a buffer) {
		buffer.unload();
	}
}
