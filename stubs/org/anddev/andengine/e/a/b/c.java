// Stand-in for the game engine (obfuscated names kept as the game calls them): the listener of a scroll detector.
package org.anddev.andengine.e.a.b;

public interface c {
	void a(b detector, org.anddev.andengine.e.a.a_2 event, float distanceX, float distanceY);
}
