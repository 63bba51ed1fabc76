// Stand-in for the game engine (obfuscated names kept as the game calls them): a modifier that changes an item over time.
package org.anddev.andengine.f.a;

public interface e {
	void a(float secondsElapsed, Object item);

	/** Starts it again. */
	void a();

	/** Its duration in seconds. */
	float b();

	/** A fresh copy. */
	e c();

	/** True once it has finished. */
	boolean d();
}
