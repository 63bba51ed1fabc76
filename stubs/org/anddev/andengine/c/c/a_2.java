// Stand-in for the game engine (obfuscated names kept as the game calls them): the engine options.
package org.anddev.andengine.c.c;

public class a_2 {
	private final org.anddev.andengine.c.a.a_2 camera;
	private final d renderOptions = new d();
	private e wakeLock;

	public a_2(boolean fullscreen, b orientation, org.anddev.andengine.c.c.a.c resolutionPolicy,
			org.anddev.andengine.c.a.a_2 camera) {
		this.camera = camera;
	}

	public org.anddev.andengine.c.a.a_2 getCamera() {
		return camera;
	}

	public a_2 a(e wakeLock) {
		this.wakeLock = wakeLock;
		return this;
	}

	public d b() {
		return renderOptions;
	}
}
