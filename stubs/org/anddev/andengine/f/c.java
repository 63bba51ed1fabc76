// Stand-in for the game engine (obfuscated names kept as the game calls them): a 2D affine transformation; a(float[]) maps x,y
// pairs in place.
package org.anddev.andengine.f;

public class c {
	// x' = a * x + c * y + tx, y' = b * x + d * y + ty
	private float a = 1, b, c, d = 1, tx, ty;

	private c set(float a, float b, float c, float d, float tx, float ty) {
		float na = a * this.a + c * this.b, nb = b * this.a + d * this.b;
		float nc = a * this.c + c * this.d, nd = b * this.c + d * this.d;
		float ntx = a * this.tx + c * this.ty + tx, nty = b * this.tx + d * this.ty + ty;
		this.a = na;
		this.b = nb;
		this.c = nc;
		this.d = nd;
		this.tx = ntx;
		this.ty = nty;
		return this;
	}

	public c translate(float x, float y) {
		return set(1, 0, 0, 1, x, y);
	}

	public c scale(float s) {
		return set(s, 0, 0, s, 0, 0);
	}

	public c rotate(float degrees) {
		float r = org.anddev.andengine.f.d.a(degrees), cos = (float) Math.cos(r), sin = (float) Math.sin(r);
		return set(cos, sin, -sin, cos, 0, 0);
	}

	/** This transformation followed by next. */
	public c then(c next) {
		return set(next.a, next.b, next.c, next.d, next.tx, next.ty);
	}

	public void a(float[] points) {
		for (int i = 0; i + 1 < points.length; i += 2) {
			float x = points[i], y = points[i + 1];
			points[i] = a * x + c * y + tx;
			points[i + 1] = b * x + d * y + ty;
		}
	}

	/** Maps x,y pairs back, from the target space into the source space. */
	public void invert(float[] points) {
		float det = a * d - b * c;
		for (int i = 0; i + 1 < points.length; i += 2) {
			float x = points[i] - tx, y = points[i + 1] - ty;
			points[i] = (d * x - c * y) / det;
			points[i + 1] = (a * y - b * x) / det;
		}
	}
}
