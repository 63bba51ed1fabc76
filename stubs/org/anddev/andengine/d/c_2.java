// Stand-in for the game engine (obfuscated names kept as the game calls them): the entity interface, a node of the scene tree.
package org.anddev.andengine.d;

public interface c_2 {
	float e();

	float f();

	void a_(float x, float y);

	void f(float dx, float dy);

	float g();

	void b(float rotation);

	void c(float scale);

	void c(float scaleCenterX, float scaleCenterY);

	void d(float alpha);

	float i();

	void a(float red, float green, float blue, float alpha);

	float h();

	void a(boolean visible);

	boolean f_();

	c_2 g_();

	void setParent(c_2 parent);

	int j();

	c_2 a(int index);

	void b(c_2 child);

	boolean c(c_2 child);

	void l();

	void a(Object userData);

	Object s();

	void a(org.anddev.andengine.d.b.f modifier);

	void m();

	void a(org.anddev.andengine.c.b.b_2 handler);

	org.anddev.andengine.f.c o();

	void onUpdate(float secondsElapsed);
}
