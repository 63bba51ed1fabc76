// Stand-in for the game engine (obfuscated names kept as the game calls them): the scroll detector: once a finger has moved past
// the minimum distance, each further move is reported with its distance.
package org.anddev.andengine.e.a.b;

public class d extends b {
	private final c listener;
	private float minimumDistance = 10;
	private float lastX, lastY;
	private boolean scrolling;

	public d(c listener) {
		this.listener = listener;
	}

	public void a(float minimumDistance) {
		this.minimumDistance = minimumDistance;
	}

	protected boolean onTouch(org.anddev.andengine.e.a.a_2 event) {
		float dx = event.b() - lastX, dy = event.c() - lastY;
		if (event.e() == 0) {
			scrolling = false;
		} else if (scrolling || Math.abs(dx) > minimumDistance || Math.abs(dy) > minimumDistance) {
			scrolling = event.e() == 2;
			listener.a(this, event, dx, dy);
		} else {
			return true;
		}
		lastX = event.b();
		lastY = event.c();
		return true;
	}
}
