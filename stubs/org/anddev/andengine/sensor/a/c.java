// Stand-in for the game engine (obfuscated names kept as the game calls them): the accelerometer listener.
package org.anddev.andengine.sensor.a;

public interface c {
	void a(a reading);
}
