// Stand-in for the game engine (obfuscated names kept as the game calls them): the delay modifier, which changes nothing.
package org.anddev.andengine.d.b;

import org.anddev.andengine.d.c_2;

public class b extends c {
	public b(float duration) {
		this(duration, null);
	}

	public b(float duration, g<c_2> listener) {
		super(duration, listener);
	}

	protected void apply(c_2 entity, float progress) {
	}

	public org.anddev.andengine.f.a.e c() {
		return new b(b(), getListener());
	}
}
