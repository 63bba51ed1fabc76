// Stand-in for the game engine (obfuscated names kept as the game calls them): the listener told when a modifier has finished.
package org.anddev.andengine.d.b;

public interface g<T extends org.anddev.andengine.d.c_2> {
	void a(org.anddev.andengine.f.a.e modifier, T item);
}
