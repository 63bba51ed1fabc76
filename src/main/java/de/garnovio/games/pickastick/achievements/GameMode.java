package de.garnovio.games.pickastick.achievements;

/**
 * Constant names are part of stored preference keys in Settings, so renaming one starts its
 * counter again at 0.
 */
public enum GameMode {
	Normal,
	Hard,
	Multiplayer
}
