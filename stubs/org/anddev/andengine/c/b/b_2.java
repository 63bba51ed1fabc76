// Stand-in for the game engine (obfuscated names kept as the game calls them): an update handler, called once a frame.
package org.anddev.andengine.c.b;

public interface b_2 {
	void a(float secondsElapsed);

	void a();
}
