// Stand-in for the game engine (obfuscated names kept as the game calls them): the alpha modifier.
package org.anddev.andengine.d.b;

import org.anddev.andengine.d.c_2;

public class a extends c {
	private final float from, to;

	public a(float duration, float from, float to) {
		this(duration, from, to, null);
	}

	public a(float duration, float from, float to, g<c_2> listener) {
		super(duration, listener);
		this.from = from;
		this.to = to;
	}

	protected void apply(c_2 entity, float progress) {
		entity.d(from + (to - from) * progress);
	}

	public org.anddev.andengine.f.a.e c() {
		return new a(b(), from, to, getListener());
	}
}
