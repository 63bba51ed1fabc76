// Stand-in for the game engine (obfuscated names kept as the game calls them): an animated sprite, one tile of a tiled region at a
// time.
package org.anddev.andengine.d.f;

public class a extends d {
	private final int tileCount;
	private int tile;
	private long frameMillis;
	private boolean loop, animating;
	private float frameTime;
	private b listener;

	public a(float x, float y, org.anddev.andengine.opengl.c.a.d region) {
		super(x, y, region.m(), region.getTileHeight(), region);
		tileCount = region.getTileCount();
	}

	public void b(int tile) {
		this.tile = tile;
	}

	public int getCurrentTileIndex() {
		return tile;
	}

	/** Steps through the tiles every frameMillis; a run that doesn't loop tells the listener when it ends. */
	public void a(long frameMillis, boolean loop, b listener) {
		this.frameMillis = frameMillis;
		this.loop = loop;
		this.listener = listener;
		tile = 0;
		frameTime = 0;
		animating = true;
	}

	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);
		if (!animating)
			return;
		frameTime += secondsElapsed * 1000;
		while (animating && frameTime >= frameMillis) {
			frameTime -= frameMillis;
			if (tile + 1 < tileCount) {
				tile++;
			} else if (loop) {
				tile = 0;
			} else {
				animating = false;
				if (listener != null)
					listener.a(this);
			}
		}
	}
}
