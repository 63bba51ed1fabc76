// Stand-in for the game engine (obfuscated names kept as the game calls them): the listener told when an animation ends.
package org.anddev.andengine.d.f;

public interface b {
	void a(a sprite);
}
