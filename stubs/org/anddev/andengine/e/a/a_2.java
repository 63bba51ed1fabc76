// Stand-in for the game engine (obfuscated names kept as the game calls them): a touch event in scene coordinates.
package org.anddev.andengine.e.a;

public class a_2 {
	private final int action;
	private final float x, y;

	/** action as MotionEvent's: 0 down, 1 up, 2 move. */
	public a_2(int action, float x, float y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}

	public int e() {
		return action;
	}

	public float b() {
		return x;
	}

	public float c() {
		return y;
	}
}
