// Stand-in for the game engine (obfuscated names kept as the game calls them): a texture made to fit its source.
package org.anddev.andengine.opengl.c;

public class d {
	public static a_2 a(org.anddev.andengine.opengl.c.b.a source, f options) {
		return new a_2(source.getWidth(), source.getHeight(), options);
	}
}
