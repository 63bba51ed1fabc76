package de.garnovio.games.pickastick.achievements;

public class Skin {
	public Boolean bought = false;
	public final int price;
	public final String name;
	public int level = 4;
	/**
	 * The ids key this skin's scores in Highscores and Settings, so they must be unique across
	 * all skins.
	 */
	public final int normalId, hardId;

	public Skin(String name, int price, int normal, int hard) {
		this.name = name;
		this.price = price;
		this.normalId = normal;
		this.hardId = hard;
	}
	
	public Skin(String name, int price, int normal, int hard, int level) {
		this.name = name;
		this.price = price;
		this.level = level;
		this.normalId = normal;
		this.hardId = hard;
	}
}
