// Stand-in for the game engine (obfuscated names kept as the game calls them): the scene: an entity made of layers, with a
// background, touch areas and a scene touch listener.
package org.anddev.andengine.d.d;

import java.util.ArrayList;

import org.anddev.andengine.d.c_2;

public class b extends org.anddev.andengine.d.a_2 {
	private final c_2[] layers;
	private final ArrayList<f> touchAreas = new ArrayList<>();
	private org.anddev.andengine.d.d.a.a background;
	private e listener;
	private boolean bindTouchAreas;
	private f boundArea;

	public b(int layerCount) {
		super(0, 0);
		layers = new c_2[layerCount];
		for (int i = 0; i < layerCount; i++) {
			layers[i] = new org.anddev.andengine.d.a_2(0, 0);
			b(layers[i]);
		}
	}

	public c_2 k() {
		return layers[layers.length - 1];
	}

	public void a(org.anddev.andengine.d.d.a.a background) {
		this.background = background;
	}

	public void a(f touchArea) {
		touchAreas.add(touchArea);
	}

	public void b(f touchArea) {
		touchAreas.remove(touchArea);
		if (boundArea == touchArea)
			boundArea = null;
	}

	public void a(e listener) {
		this.listener = listener;
	}

	/** Keeps a touch area that took a finger down bound to that finger until it is lifted. */
	public void b(boolean bindTouchAreas) {
		this.bindTouchAreas = bindTouchAreas;
	}

	/**
	 * Touch areas under the point, topmost (last registered) first, get the event until one answers
	 * true; else the scene touch listener gets it.
	 */
	public boolean a(org.anddev.andengine.e.a.a_2 event) {
		if (bindTouchAreas && boundArea != null && event.e() != 0) {
			f bound = boundArea;
			if (event.e() == 1)
				boundArea = null;
			if (touch(bound, event))
				return true;
		}
		ArrayList<f> areas = new ArrayList<>(touchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			f area = areas.get(i);
			if (area.b(event.b(), event.c()) && touch(area, event)) {
				if (bindTouchAreas && event.e() == 0)
					boundArea = area;
				return true;
			}
		}
		return listener != null && listener.a(this, event);
	}

	private boolean touch(f area, org.anddev.andengine.e.a.a_2 event) {
		float[] local = { event.b(), event.c() };
		((c_2) area).o().invert(local);
		return area.a(event, local[0], local[1]);
	}
}
