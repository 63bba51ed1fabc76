// Stand-in for the game engine (obfuscated names kept as the game calls them): an image in the app's assets as a texture source. It
// reads the PNG's size from its header; a missing asset fails loudly.
package org.anddev.andengine.opengl.c.b;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class a {
	private final String path;
	private final int width, height;

	public a(Context context, String path) {
		this.path = path;
		try (InputStream in = context.getAssets().open(path)) {
			DataInputStream data = new DataInputStream(in);
			data.skipBytes(16); // signature, IHDR length and type
			width = data.readInt();
			height = data.readInt();
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read asset " + path, e);
		}
	}

	public String getPath() {
		return path;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
