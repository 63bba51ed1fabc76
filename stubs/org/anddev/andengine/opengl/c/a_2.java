// Stand-in for the game engine (obfuscated names kept as the game calls them): a texture: sources placed at positions inside its
// size.
package org.anddev.andengine.opengl.c;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
	private final int width, height;
	private final f options;
	private final List<org.anddev.andengine.opengl.c.b.a> sources = new ArrayList<>();

	public a_2(int width, int height, f options) {
		this.width = width;
		this.height = height;
		this.options = options;
	}

	public void a(org.anddev.andengine.opengl.c.b.a source, int x, int y) {
		if (x < 0 || y < 0 || x + source.getWidth() > width || y + source.getHeight() > height)
			throw new IllegalArgumentException(source.getPath() + " does not fit the texture at " + x + ", " + y);
		sources.add(source);
	}
}
