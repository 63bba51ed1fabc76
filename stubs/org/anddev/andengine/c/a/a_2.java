// Stand-in for the game engine (obfuscated names kept as the game calls them): the camera, the part of the scene a view shows.
package org.anddev.andengine.c.a;

public class a_2 {
	private final float x, y, width, height;

	public a_2(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
