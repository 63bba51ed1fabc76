// Stand-in for the game engine (obfuscated names kept as the game calls them): the base of the timed entity modifiers: it runs for
// its duration, applies its progress to the entity, then tells its listener.
package org.anddev.andengine.d.b;

import org.anddev.andengine.d.c_2;

public abstract class c extends org.anddev.andengine.f.a.c implements f {
	private final float duration;
	private final g<c_2> listener;
	private float elapsed;

	protected c(float duration, g<c_2> listener) {
		this.duration = duration;
		this.listener = listener;
	}

	protected abstract void apply(c_2 entity, float progress);

	public void a(float secondsElapsed, Object item) {
		if (b_3)
			return;
		elapsed = Math.min(duration, elapsed + secondsElapsed);
		apply((c_2) item, duration == 0 ? 1 : elapsed / duration);
		if (elapsed >= duration) {
			b_3 = true;
			if (listener != null)
				listener.a(this, (c_2) item);
		}
	}

	public void a() {
		elapsed = 0;
		b_3 = false;
	}

	public float b() {
		return duration;
	}

	protected g<c_2> getListener() {
		return listener;
	}
}
