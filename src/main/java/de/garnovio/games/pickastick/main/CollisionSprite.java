/*
 * Sprite with a Polygon collision shape that, on touch, passes to a an h object aimed 500 units
 * away with a CollisionListener attached. A sibling stacked above it blocks the touch only when
 * both the Polygon overlap test and Game.overlaps report a hit. The direction and flip rules match
 * BouncingSprite.
 */
package de.garnovio.games.pickastick.main;

import de.garnovio.games.pickastick.achievements.Polygon;

import org.anddev.andengine.c.a_2;
import org.anddev.andengine.d.c_2;

public class CollisionSprite extends org.anddev.andengine.d.f.d {
	private org.anddev.andengine.d.d.b layers;

	c_2 layer;

	a_2 engine;

	public CollisionSprite(a_2 engine, org.anddev.andengine.d.d.b layers, float pX, float pY, float[] collisionPoints, org.anddev.andengine.opengl.c.a.b pTextureRegion) {
		super(pX, pY, pTextureRegion);
		this.layers = layers;
		this.layer = layers.a(0).a(0);
		this.engine = engine;
		createShape(collisionPoints);
	}

	public CollisionSprite(a_2 engine, org.anddev.andengine.d.d.b layers, float pX, float pY, float[] collisionPoints, org.anddev.andengine.opengl.c.a.b pTextureRegion, org.anddev.andengine.opengl.e.a pVertexBuffer) {
		super(pX, pY, pTextureRegion, pVertexBuffer);
		this.layers = layers;
		this.layer = layers.a(0).a(0);
		this.engine = engine;
		createShape(collisionPoints);
	}

	/**
	 * Null or empty points give a polygon of four x,y pairs built from k, l, v and w; any other
	 * array is used as given. A null from LevelXmlLoader.getCollisionPoints therefore lands in the
	 * first branch.
	 */
	private void createShape(float[] collisionPoints) {
		if (collisionPoints == null || collisionPoints.length == 0) {
			b(new Polygon(k, l,
					k + v, l, k, l + w, k + v,
					l + w));
		} else {
			b(new Polygon(collisionPoints));
		}
	}

	@Override
	public boolean a(org.anddev.andengine.e.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		c_2 parent = this.g_();
		int size = parent.j();
		// Only siblings at higher indices than this sprite are tested; index 0 never is.
		for (int i = size - 1; i > 0; i--) {
			c_2 obstacleLayer = parent.a(i);
			if (obstacleLayer == this) break;
			// Both a(0) results are cast to Polygon, so every sibling tested must hold a Polygon
			// there or the cast throws. Game.overlaps with 480, 740 and 0 must also agree before
			// the touch is refused.
			boolean collides = ((Polygon) obstacleLayer.a(0)).overlaps((Polygon) this.a(0));
			if (collides&& Game.overlaps(this, (org.anddev.andengine.d.f.d) obstacleLayer, 480, 740,

					0)) {
				return false;
			}
		}
		float rotation = org.anddev.andengine.f.d.a(360 - this.g());
		final float x = e();
		final float y = f();
		float directionX = (float) Math.cos(rotation);
		float directionY = (float) Math.sin(rotation);
		// An x below -250 leaves directionY at zero or less, and an x above -250 leaves it at zero
		// or more. The y test around -100 may then flip both components back.
		if ((x < -250 && directionY > 0) || (x > -250 && directionY < 0)) {
			directionY *= -1;
			directionX *= -1;
		}
		if ((y < -100 && directionX > 0) || (y > -100 && directionX < 0)) {
			directionY *= -1;
			directionX *= -1;
		}
		final float distance = 500;
		this.a(new org.anddev.andengine.d.b.h(0.15f, x, x + directionY * distance, y, y + directionX * distance, new CollisionListener(this)));
		return true;
	}

}
