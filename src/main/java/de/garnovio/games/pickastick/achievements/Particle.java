/*
 * Drives a sprite by moving it each frame with per-axis speeds. Each speed and its timer are
 * redrawn whenever that timer reaches zero. a forwards the engine callback to update, b reports
 * the remaining lifetime, and c and clone create a fresh Particle with the same lifetime. A
 * trailing particle records the sprite's first position and passes it back to sprite.a_ once
 * expired.
 */
package de.garnovio.games.pickastick.achievements;

import org.anddev.andengine.d.c_2;

public class Particle extends org.anddev.andengine.f.a.c implements org.anddev.andengine.d.b.f {

	private float lifetime;
	private float speedX, speedY;
	private float timerX, timerY;
	private boolean trailing;
	/**
	 * -1 marks that no start position has been recorded yet; update fills both on its first
	 * trailing call.
	 */
	private float startX = -1, startY = -1;
	
	@Override
	public void a(float pSecondsElapsed, Object pEntity) {
		this.update(pSecondsElapsed, (c_2)pEntity);
	}

	@Override
	public Object clone() {
		return this.c();
	}

	
	public Particle(float lifetime) {
		this.lifetime = lifetime;
		randomizeX();
		randomizeY();
	}
	
	public Particle(float lifetime, boolean trailing) {
		this.lifetime = lifetime;
		this.trailing = trailing;
		randomizeX();
		randomizeY();
	}

	private void randomizeX() {
		speedX = org.anddev.andengine.f.d.a(60, 80) * org.anddev.andengine.f.d.a();
		timerX = org.anddev.andengine.f.d.a(0.02f, 0.03f);
	}

	private void randomizeY() {
		speedY = org.anddev.andengine.f.d.a(60, 80) * org.anddev.andengine.f.d.a();
		timerY = org.anddev.andengine.f.d.a(0.02f, 0.03f);
	}
	
	@Override
	public void a() { }

	@Override
	public float b() {
		return lifetime;
	}

	public void update(float dt, c_2 sprite) {
		// Lifetime counts down by frame time; b_3 is set once it reaches 0 or below and stays set.
		lifetime -= dt;
		if (lifetime <= 0)
			b_3 = true;
		
		if (trailing) {
			if (startX == -1) {
				startX = sprite.e();
				startY = sprite.f();
			}
			
			
			// Speeds are scaled by dt, so with speedX 70 and dt 0.02 the call receives 1.4.
			sprite.f(speedX*dt, speedY*dt);
			
			timerX -= dt;
			if (timerX <= 0)
				randomizeX();
			
			timerY -= dt;
			if (timerY <= 0)
				randomizeY();
		
			if (b_3)
				sprite.a_(startX, startY);
		}
		else {
			sprite.f(speedX*dt, speedY*dt);
			
			timerX -= dt;
			if (timerX <= 0)
				randomizeX();
			
			timerY -= dt;
			if (timerY <= 0)
				randomizeY();
		}
	}
	
	@Override
	public org.anddev.andengine.f.a.e c() {
		// Only lifetime is carried over; the new instance draws its own speeds and timers in the
		// constructor.
		return new Particle(lifetime);
	}

}
