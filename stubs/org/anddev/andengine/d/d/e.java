// Stand-in for the game engine (obfuscated names kept as the game calls them): the scene touch listener.
package org.anddev.andengine.d.d;

public interface e {
	boolean a(b scene, org.anddev.andengine.e.a.a_2 event);
}
