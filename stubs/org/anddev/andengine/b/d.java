// Stand-in for the game engine (obfuscated names kept as the game calls them): polygon collision.
package org.anddev.andengine.b;

public class d {
	/** True when two polygons (x,y pairs) overlap: edges cross or one lies inside the other. */
	public static boolean a(int length1, int length2, float[] vertices1, float[] vertices2) {
		for (int i = 0; i < length1; i += 2) {
			int i2 = (i + 2) % length1;
			for (int j = 0; j < length2; j += 2) {
				int j2 = (j + 2) % length2;
				if (cross(vertices1[i], vertices1[i + 1], vertices1[i2], vertices1[i2 + 1], vertices2[j],
						vertices2[j + 1], vertices2[j2], vertices2[j2 + 1]))
					return true;
			}
		}
		return inside(vertices2[0], vertices2[1], length1, vertices1) || inside(vertices1[0], vertices1[1], length2, vertices2);
	}

	private static float side(float ax, float ay, float bx, float by, float px, float py) {
		return (bx - ax) * (py - ay) - (by - ay) * (px - ax);
	}

	private static boolean cross(float ax, float ay, float bx, float by, float cx, float cy, float dx, float dy) {
		return side(ax, ay, bx, by, cx, cy) * side(ax, ay, bx, by, dx, dy) <= 0
				&& side(cx, cy, dx, dy, ax, ay) * side(cx, cy, dx, dy, bx, by) <= 0
				&& Math.max(ax, bx) >= Math.min(cx, dx) && Math.max(cx, dx) >= Math.min(ax, bx)
				&& Math.max(ay, by) >= Math.min(cy, dy) && Math.max(cy, dy) >= Math.min(ay, by);
	}

	private static boolean inside(float x, float y, int length, float[] vertices) {
		boolean inside = false;
		for (int i = 0, j = length - 2; i < length; j = i, i += 2) {
			if ((vertices[i + 1] > y) != (vertices[j + 1] > y)
					&& x < (vertices[j] - vertices[i]) * (y - vertices[i + 1]) / (vertices[j + 1] - vertices[i + 1]) + vertices[i])
				inside = !inside;
		}
		return inside;
	}
}
