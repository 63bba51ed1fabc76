// Stand-in for the game engine (obfuscated names kept as the game calls them): an update handler bound to an entity that moves it
// along x by its velocity every frame.
package org.anddev.andengine.c.b.a;

import org.anddev.andengine.d.c_2;

public class a implements org.anddev.andengine.c.b.b_2 {
	protected float d;
	private final c_2 entity;

	public a(c_2 entity) {
		this.entity = entity;
	}

	public float b() {
		return d;
	}

	public void b(float velocity) {
		d = velocity;
	}

	public void a(float secondsElapsed) {
		a(secondsElapsed, entity);
	}

	protected void a(float secondsElapsed, c_2 entity) {
		entity.a_(entity.e() + d * secondsElapsed, entity.f());
	}

	public void a() {
		d = 0;
	}
}
