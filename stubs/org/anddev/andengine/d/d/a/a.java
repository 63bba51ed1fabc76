// Stand-in for the game engine (obfuscated names kept as the game calls them): a scene background.
package org.anddev.andengine.d.d.a;

public abstract class a {
}
