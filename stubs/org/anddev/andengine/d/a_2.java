// Stand-in for the game engine (obfuscated names kept as the game calls them): the entity: position, rotation and scale about a
// centre, colour and alpha, visibility, children, user data, modifiers and update handlers.
package org.anddev.andengine.d;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class a_2 implements c_2 {
	protected float k, l;
	private float rotation, scale = 1, red = 1, green = 1, blue = 1, alpha = 1;
	private float[] scaleCenter;
	private boolean visible = true;
	private c_2 parent;
	private Object userData;
	private final ArrayList<c_2> children = new ArrayList<>();
	private final ArrayList<org.anddev.andengine.d.b.f> modifiers = new ArrayList<>();
	private final ArrayList<org.anddev.andengine.c.b.b_2> handlers = new ArrayList<>();

	public a_2(float x, float y) {
		k = x;
		l = y;
	}

	public float e() {
		return k;
	}

	public float f() {
		return l;
	}

	public void a_(float x, float y) {
		k = x;
		l = y;
	}

	public void f(float dx, float dy) {
		a_(k + dx, l + dy);
	}

	public float g() {
		return rotation;
	}

	public void b(float rotation) {
		this.rotation = rotation;
	}

	public void c(float scale) {
		this.scale = scale;
	}

	protected float getScale() {
		return scale;
	}

	public void c(float scaleCenterX, float scaleCenterY) {
		scaleCenter = new float[] { scaleCenterX, scaleCenterY };
	}

	/** The point the entity rotates and, unless c(x, y) set another, scales about. */
	protected float[] getCenter() {
		return new float[] { 0, 0 };
	}

	public void d(float alpha) {
		this.alpha = alpha;
	}

	public float i() {
		return alpha;
	}

	public void a(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	public float h() {
		return red;
	}

	public void a(boolean visible) {
		this.visible = visible;
	}

	public boolean f_() {
		return visible;
	}

	public c_2 g_() {
		return parent;
	}

	public void setParent(c_2 parent) {
		this.parent = parent;
	}

	public int j() {
		return children.size();
	}

	public c_2 a(int index) {
		return children.get(index);
	}

	public void b(c_2 child) {
		child.setParent(this);
		children.add(child);
	}

	public boolean c(c_2 child) {
		if (!children.remove(child))
			return false;
		child.setParent(null);
		return true;
	}

	public void l() {
		for (c_2 child : children)
			child.setParent(null);
		children.clear();
	}

	public void a(Object userData) {
		this.userData = userData;
	}

	public Object s() {
		return userData;
	}

	public void a(org.anddev.andengine.d.b.f modifier) {
		modifiers.add(modifier);
	}

	public void m() {
		modifiers.clear();
	}

	public void a(org.anddev.andengine.c.b.b_2 handler) {
		handlers.add(handler);
	}

	/** Local to scene: scale about the scale centre, rotate about the centre, move, then the parent's. */
	public org.anddev.andengine.f.c o() {
		float[] center = getCenter();
		float[] scaleAt = scaleCenter != null ? scaleCenter : center;
		org.anddev.andengine.f.c t = new org.anddev.andengine.f.c();
		t.translate(-scaleAt[0], -scaleAt[1]).scale(scale).translate(scaleAt[0], scaleAt[1]);
		t.translate(-center[0], -center[1]).rotate(rotation).translate(center[0] + k, center[1] + l);
		return parent == null ? t : t.then(parent.o());
	}

	protected void a(GL10 gl, org.anddev.andengine.c.a.a_2 camera) {
	}

	protected void b(GL10 gl, org.anddev.andengine.c.a.a_2 camera) {
	}

	/** One frame: update handlers, modifiers (finished ones are dropped), then the children. */
	public void onUpdate(float secondsElapsed) {
		for (org.anddev.andengine.c.b.b_2 handler : new ArrayList<>(handlers))
			handler.a(secondsElapsed);
		for (org.anddev.andengine.d.b.f modifier : new ArrayList<>(modifiers)) {
			modifier.a(secondsElapsed, this);
			if (modifier.d())
				modifiers.remove(modifier);
		}
		for (c_2 child : new ArrayList<>(children))
			child.onUpdate(secondsElapsed);
	}
}
