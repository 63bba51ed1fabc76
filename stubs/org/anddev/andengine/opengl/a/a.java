// Stand-in for the game engine (obfuscated names kept as the game calls them): the font manager; a() reloads the fonts, and the game
// loads none.
package org.anddev.andengine.opengl.a;

public class a {
	public void a() {
	}
}
