/*
 * Chooses between the timed single-player flow and the turn-based two-player flow in
 * GameTimerHandler and GameUpdateHandler.
 */
package de.garnovio.games.pickastick.main;

public enum GameMode {
	Normal,Multiplayer;
}
