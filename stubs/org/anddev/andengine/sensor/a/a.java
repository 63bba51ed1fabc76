// Stand-in for the game engine (obfuscated names kept as the game calls them): an accelerometer reading.
package org.anddev.andengine.sensor.a;

public class a {
	private final float x, y;

	public a(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float a() {
		return x;
	}

	public float b() {
		return y;
	}
}
