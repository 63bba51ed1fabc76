// Stand-in for the game engine (obfuscated names kept as the game calls them): a vertex buffer; the buffer manager unloads it.
package org.anddev.andengine.opengl.e;

public class a {
	private boolean unloaded;

	public void unload() {
		unloaded = true;
	}

	public boolean isUnloaded() {
		return unloaded;
	}
}
