/*
 * Sprite that carries two randomly placed shadow sprites and reacts to touch unless a sibling
 * stacked above it overlaps it. On touch it passes to a an h object built from its position and a
 * point 500 units away, with a BounceEndListener attached, which leads to BounceEndRunnable. The
 * shadows are built lazily by createSprites: in the constructor once the layer's j() reaches 50,
 * or later from BounceEndRunnable. moveShadows gives them new random places when the position
 * changes by more than 0.6.
 */
package de.garnovio.games.pickastick.main;

import java.util.Random;

import org.anddev.andengine.c.a_2;
import org.anddev.andengine.d.c_2;

public class BouncingSprite extends org.anddev.andengine.d.f.d {
	/**
	 * The first upper shadow ever created supplies this through its t(). Every shadow created
	 * after it, in any instance, reuses it.
	 */
	public static org.anddev.andengine.opengl.e.a sharedVertexBuffer;
	private org.anddev.andengine.d.f.d upperSprite;
	private org.anddev.andengine.d.f.d lowerSprite;

	/**
	 * Holds the position at the last reshuffle. Both start at 0, so the moveShadows(15, 15) call
	 * in createSprites always passes the 0.6 threshold.
	 */
	private float lastX, lastY;
	private Random random = new Random();

	org.anddev.andengine.d.d.b layers;

	/**
	 * Taken from layers.a(0).a(0). Its j() decides shadow creation in the constructors, and
	 * BounceEndRunnable passes this sprite to its c method.
	 */
	c_2 layer;

	a_2 engine;
	private org.anddev.andengine.opengl.c.a.b region;

	public BouncingSprite(a_2 engine, org.anddev.andengine.d.d.b layers, float pX, float pY, org.anddev.andengine.opengl.c.a.b pTextureRegion, org.anddev.andengine.opengl.c.a.b region) {
		super(pX, pY, pTextureRegion);
		this.layers = layers;
		this.layer = layers.a(0).a(0);
		this.engine = engine;
		this.region = region;
		// Below 50 no shadows are built here; BounceEndRunnable may build them later through
		// createSprites.
		if(layer.j() >= 50) {
			createSprites();
		}
	}

	public BouncingSprite(a_2 engine, org.anddev.andengine.d.d.b layers, float pX, float pY, org.anddev.andengine.opengl.c.a.b pTextureRegion, org.anddev.andengine.opengl.c.a.b region, org.anddev.andengine.opengl.e.a pVertexBuffer) {
		super(pX, pY, pTextureRegion, pVertexBuffer);
		this.layers = layers;
		this.layer = layers.a(0).a(0);
		this.engine = engine;
		this.region = region;
		
		if(layer.j() >= 50) {
			createSprites();
		}
	}

	/**
	 * Does nothing until both shadows exist, and then only when x or y differs from the last
	 * recorded position by more than 0.6.
	 */
	public void moveShadows(final float x, final float y) {
		if (upperSprite != null && lowerSprite != null && (Math.abs(lastX - x) > 0.6f || Math.abs(lastY - y) > 0.6f)) {
			// newX falls in 7..39 and newY in 250..349. Subtracting half of c() or d() gives the
			// offsets; for example, newX 20 with c() 10 gives 15. Both shadows share this x
			// offset.
			final int newX = random.nextInt(33) + 7;
			final int newY = random.nextInt(100) + 250;
			final int footOffsetX = (int) (newX - this.upperSprite.c() / 2);
			final int footOffsetY = (int) (newY - this.upperSprite.d() / 2);
			this.upperSprite.a_(footOffsetX, footOffsetY);
			upperSprite.b(random.nextInt(360));

			// The lower shadow's y comes from a separate, higher range, 670..769. Each shadow gets
			// its own random 0..359 for b.
			final int y2 = random.nextInt(100) + 670;
			final int footOffsetY2 = (int) (y2 - this.lowerSprite.d() / 2);
			this.lowerSprite.a_(footOffsetX, footOffsetY2);
			lowerSprite.b(random.nextInt(360));
			// The position is recorded only after a reshuffle, so drift is measured from the last
			// reshuffle. For example, steps of 0.3 from 0 trigger at 0.9, not at 0.6.
			lastX = x;
			lastY = y;
		}
	}
	
	/**
	 * Pushes the sprite by an accelerometer reading; its shadows follow the move.
	 */
	public void applyAcceleration(final float x, final float y) {
		f(x, y);
		moveShadows(e(), f());
	}

	/**
	 * The null check on upperSprite makes repeated calls do nothing, so BounceEndRunnable can call
	 * this on the same sprite again safely.
	 */
	public void createSprites() {
		if(upperSprite ==null) {
		if (sharedVertexBuffer == null) {
			upperSprite = new org.anddev.andengine.d.f.d(0, 0, region);
			sharedVertexBuffer = upperSprite.t();
		} else {
			upperSprite = new org.anddev.andengine.d.f.d(0, 0, region, sharedVertexBuffer);
		}
		this.lowerSprite = new org.anddev.andengine.d.f.d(0, 0, region, sharedVertexBuffer);
		b(upperSprite);
		b(lowerSprite);
		this.moveShadows(15, 15);
		}
	}

	/**
	 * Returns false when an overlapping sibling above blocks the touch. Otherwise it returns true
	 * after passing the h object to a.
	 */
	@Override
	public boolean a(org.anddev.andengine.e.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		c_2 parent = this.g_();
		int size = parent.j();
		// Walks siblings from the top index down and stops at this sprite, so only siblings above
		// it are tested. Index 0 is never tested.
		for (int i = size - 1; i > 0; i--) {
			c_2 obstacleLayer = parent.a(i);
			if (obstacleLayer == this) break;
			if (this.a((org.anddev.andengine.d.f.d) obstacleLayer)) {
				return false;
			}
		}
		// The direction is the cos and sin of the f.d.a value for 360 minus g(). The sine then
		// drives x and the cosine drives y in the target.
		float rotation = org.anddev.andengine.f.d.a(360 - this.g());
		final float x = e();
		final float y = f();
		float directionX = (float) Math.cos(rotation);
		float directionY = (float) Math.sin(rotation);
		// Flips both components so that x heads away from -250. For example, x -300 with
		// directionY 0.5 becomes -0.5, giving a target x of -550. The y test around -100 flips
		// both again and can undo this.
		if ((x < -250 && directionY > 0) || (x > -250 && directionY < 0)) {
			directionY *= -1;
			directionX *= -1;
		}
		if ((y < -100 && directionX > 0) || (y > -100 && directionX < 0)) {
			directionY *= -1;
			directionX *= -1;
		}
		final float distance = 500;
		this.a(new org.anddev.andengine.d.b.h(0.15f, x, x + directionY * distance, y, y + directionX * distance, new BounceEndListener(this)));
		return true;
	}

}
