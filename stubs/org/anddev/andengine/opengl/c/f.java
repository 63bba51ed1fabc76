// Stand-in for the game engine (obfuscated names kept as the game calls them): the texture options (filtering), which a stand-in
// that draws nothing only keeps.
package org.anddev.andengine.opengl.c;

public class f {
	public static final f f = new f(false);
	public static final f b = new f(true);

	private final boolean bilinear;

	private f(boolean bilinear) {
		this.bilinear = bilinear;
	}
}
