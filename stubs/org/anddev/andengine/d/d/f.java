// Stand-in for the game engine (obfuscated names kept as the game calls them): a touch area of a scene.
package org.anddev.andengine.d.d;

public interface f {
	/** True when the scene point lies on the area. */
	boolean b(float x, float y);

	/** The area was touched; true ends the scene's handling of the event. */
	boolean a(org.anddev.andengine.e.a.a_2 event, float localX, float localY);
}
