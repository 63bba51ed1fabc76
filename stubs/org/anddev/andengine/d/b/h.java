// Stand-in for the game engine (obfuscated names kept as the game calls them): the move modifier.
package org.anddev.andengine.d.b;

import org.anddev.andengine.d.c_2;

public class h extends c {
	private final float fromX, toX, fromY, toY;

	public h(float duration, float fromX, float toX, float fromY, float toY) {
		this(duration, fromX, toX, fromY, toY, null);
	}

	public h(float duration, float fromX, float toX, float fromY, float toY, g<c_2> listener) {
		super(duration, listener);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	protected void apply(c_2 entity, float progress) {
		entity.a_(fromX + (toX - fromX) * progress, fromY + (toY - fromY) * progress);
	}

	public org.anddev.andengine.f.a.e c() {
		return new h(b(), fromX, toX, fromY, toY, getListener());
	}
}
