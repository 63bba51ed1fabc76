// Stand-in for the game engine (obfuscated names kept as the game calls them): a sprite, a rectangle showing a texture region.
package org.anddev.andengine.d.f;

public class d extends org.anddev.andengine.d.c.b {
	private final org.anddev.andengine.opengl.c.a.b region;
	private final org.anddev.andengine.opengl.e.a vertexBuffer;

	public d(float x, float y, org.anddev.andengine.opengl.c.a.b region) {
		this(x, y, region.b(), region.c(), region);
	}

	public d(float x, float y, org.anddev.andengine.opengl.c.a.b region, org.anddev.andengine.opengl.e.a vertexBuffer) {
		this(x, y, region.b(), region.c(), region, vertexBuffer);
	}

	public d(float x, float y, float width, float height, org.anddev.andengine.opengl.c.a.b region) {
		this(x, y, width, height, region, new org.anddev.andengine.opengl.e.a());
	}

	private d(float x, float y, float width, float height, org.anddev.andengine.opengl.c.a.b region,
			org.anddev.andengine.opengl.e.a vertexBuffer) {
		super(x, y, width, height);
		this.region = region;
		this.vertexBuffer = vertexBuffer;
	}

	public org.anddev.andengine.opengl.c.a.b getRegion() {
		return region;
	}

	public org.anddev.andengine.opengl.e.a t() {
		return vertexBuffer;
	}

	/** True when the two rotated, scaled rectangles overlap in the scene. */
	public boolean a(d other) {
		return org.anddev.andengine.b.d.a(8, 8, getSceneCorners(), other.getSceneCorners());
	}
}
