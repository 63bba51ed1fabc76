// Stand-in for the game engine (obfuscated names kept as the game calls them): a rectangle (drawn as nothing), the base of the
// shapes. Shapes are touch areas; they rotate and scale about their centre.
package org.anddev.andengine.d.c;

public class b extends org.anddev.andengine.d.a_2 implements org.anddev.andengine.d.d.f {
	protected float v, w;

	public b(float x, float y, float width, float height) {
		super(x, y);
		v = width;
		w = height;
	}

	protected float[] getCenter() {
		return new float[] { v / 2, w / 2 };
	}

	public float c() {
		return v;
	}

	public float d() {
		return w;
	}

	public void f(float width) {
		v = width;
	}

	public void g(float height) {
		w = height;
	}

	public float z() {
		return v * getScale();
	}

	public float A() {
		return w * getScale();
	}

	/** The four corners in scene coordinates. */
	public float[] getSceneCorners() {
		float[] corners = { 0, 0, v, 0, v, w, 0, w };
		o().a(corners);
		return corners;
	}

	public boolean b(float x, float y) {
		float[] point = { x, y };
		o().invert(point);
		return point[0] >= 0 && point[0] <= v && point[1] >= 0 && point[1] <= w;
	}

	public boolean a(org.anddev.andengine.e.a.a_2 event, float localX, float localY) {
		return false;
	}
}
