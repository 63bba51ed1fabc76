// Stand-in for the game engine (obfuscated names kept as the game calls them): a background showing a sprite.
package org.anddev.andengine.d.d.a;

public class e extends a {
	private final org.anddev.andengine.d.f.d sprite;

	public e(org.anddev.andengine.d.f.d sprite) {
		this.sprite = sprite;
	}
}
