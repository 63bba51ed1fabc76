// Stand-in for the game engine (obfuscated names kept as the game calls them): the wake lock option.
package org.anddev.andengine.c.c;

public enum e {
	SCREEN_ON
}
