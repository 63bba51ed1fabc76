// Stand-in for the game engine (obfuscated names kept as the game calls them): math helpers.
package org.anddev.andengine.f;

import java.util.Random;

public class d {
	private static final Random RANDOM = new Random();

	public static float a(float degrees) {
		return (float) Math.toRadians(degrees);
	}

	/** Random in [min, max]. */
	public static int a(int min, int max) {
		return min + RANDOM.nextInt(max - min + 1);
	}

	public static float a(float min, float max) {
		return min + RANDOM.nextFloat() * (max - min);
	}

	/** 1 or -1. */
	public static int a() {
		return RANDOM.nextBoolean() ? 1 : -1;
	}
}
