// Stand-in for the game engine (obfuscated names kept as the game calls them): the screen orientation option.
package org.anddev.andengine.c.c;

public enum b {
	PORTRAIT
}
