// Stand-in for the game engine (obfuscated names kept as the game calls them): the render options; a() turns off an OpenGL extension,
// which a stand-in that draws nothing only records.
package org.anddev.andengine.c.c;

public class d {
	private boolean extensionsDisabled;

	public void a() {
		extensionsDisabled = true;
	}
}
