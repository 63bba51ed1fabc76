// Stand-in for the game engine (obfuscated names kept as the game calls them): the factory of regions made from asset images.
package org.anddev.andengine.opengl.c.a;

import android.content.Context;

public class c {
	private static String basePath = "";

	public static void a(String basePath) {
		c.basePath = basePath;
	}

	/** Places the image at x, y in the texture and gives the region of its size. */
	public static b a(org.anddev.andengine.opengl.c.a_2 texture, Context context, String file, int x, int y) {
		org.anddev.andengine.opengl.c.b.a source = new org.anddev.andengine.opengl.c.b.a(context, basePath + file);
		texture.a(source, x, y);
		return new b(texture, x, y, source.getWidth(), source.getHeight());
	}
}
