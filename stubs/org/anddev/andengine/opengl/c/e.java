// Stand-in for the game engine (obfuscated names kept as the game calls them): the texture manager, which keeps the loaded textures.
package org.anddev.andengine.opengl.c;

import java.util.HashSet;
import java.util.Set;

public class e {
	private final Set<a_2> loaded = new HashSet<>();

	public synchronized void a(a_2 texture) {
		loaded.add(texture);
	}

	public synchronized void a(a_2[] textures) {
		for (a_2 texture : textures)
			loaded.add(texture);
	}

	public synchronized void b(a_2 texture) {
		loaded.remove(texture);
	}

	public synchronized boolean isLoaded(a_2 texture) {
		return loaded.contains(texture);
	}
}
