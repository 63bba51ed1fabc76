// Stand-in for the game engine (obfuscated names kept as the game calls them): the base of the touch detectors, which can be turned
// off.
package org.anddev.andengine.e.a.b;

public abstract class b {
	private boolean enabled = true;

	public void a(boolean enabled) {
		this.enabled = enabled;
	}

	/** Feeds a touch event; false when the detector is off. */
	public boolean b(org.anddev.andengine.e.a.a_2 event) {
		return enabled && onTouch(event);
	}

	protected abstract boolean onTouch(org.anddev.andengine.e.a.a_2 event);
}
