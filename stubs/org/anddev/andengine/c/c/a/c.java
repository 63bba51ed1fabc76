// Stand-in for the game engine (obfuscated names kept as the game calls them): the resolution policy that keeps the given ratio.
package org.anddev.andengine.c.c.a;

public class c {
	private final float ratio;

	public c(float width, float height) {
		this.ratio = width / height;
	}
}
