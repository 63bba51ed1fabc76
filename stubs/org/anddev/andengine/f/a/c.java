// Stand-in for the game engine (obfuscated names kept as the game calls them): the base of the modifiers, holding the finished
// flag.
package org.anddev.andengine.f.a;

public abstract class c implements e {
	protected boolean b_3;

	public boolean d() {
		return b_3;
	}
}
