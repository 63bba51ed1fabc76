// Stand-in for the game engine (obfuscated names kept as the game calls them): a modifier of entities.
package org.anddev.andengine.d.b;

public interface f extends org.anddev.andengine.f.a.e {
}
