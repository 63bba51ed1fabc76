// Stand-in for the game engine (obfuscated names kept as the game calls them): the base of the texture regions: a rectangle of a
// texture with its buffer.
package org.anddev.andengine.opengl.c.a;

public class a_2 {
	protected final org.anddev.andengine.opengl.c.a_2 texture;
	protected final int x, y, width, height;
	private final org.anddev.andengine.opengl.e.a buffer = new org.anddev.andengine.opengl.e.a();

	public a_2(org.anddev.andengine.opengl.c.a_2 texture, int x, int y, int width, int height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public org.anddev.andengine.opengl.e.a g() {
		return buffer;
	}
}
