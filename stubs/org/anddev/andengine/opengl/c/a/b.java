// Stand-in for the game engine (obfuscated names kept as the game calls them): a texture region.
package org.anddev.andengine.opengl.c.a;

public class b extends a_2 {
	public b(org.anddev.andengine.opengl.c.a_2 texture, int x, int y, int width, int height) {
		super(texture, x, y, width, height);
	}

	public int b() {
		return width;
	}

	public int c() {
		return height;
	}
}
