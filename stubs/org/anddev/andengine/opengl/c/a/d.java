// Stand-in for the game engine (obfuscated names kept as the game calls them): a tiled texture region, cols x rows equal tiles.
package org.anddev.andengine.opengl.c.a;

public class d extends b {
	private final int cols, rows;

	public d(org.anddev.andengine.opengl.c.a_2 texture, int x, int y, int width, int height, int cols, int rows) {
		super(texture, x, y, width, height);
		this.cols = cols;
		this.rows = rows;
	}

	public d q() {
		return new d(texture, x, y, width, height, cols, rows);
	}

	public int m() {
		return width / cols;
	}

	public int getTileHeight() {
		return height / rows;
	}

	public int getTileCount() {
		return cols * rows;
	}
}
