// Stand-in for the game engine (obfuscated names kept as the game calls them): a background of one colour.
package org.anddev.andengine.d.d.a;

public class b extends a {
	private final float red, green, blue;

	public b(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
