/*
 * Holds the fixed skin list and its purchase state in the private "skins" preferences as a lazily
 * created singleton. The constructor restores each bought flag by array index, counts the priced
 * skins already bought and checks the saved selection. buySkin checks skin points, then unlocks
 * the skin, deducts its price and selects it. Points are never stored below 0.
 */
package de.garnovio.games.pickastick.achievements;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import de.garnovio.games.pickastick.main.CrashreportApplication;

public class SkinManager {
	
	/**
	 * The array index is the key suffix for "bought" and the value of "selectedskin", so
	 * reordering entries changes which skin the stored values refer to.
	 */
	public final Skin[] skins = new Skin[] {
			new Skin("standard", 0, 0, 16),
			new Skin("classic", 20, 1, 17),
			new Skin("fancy", 20, 2, 18),
			new Skin("chopsticks", 30, 3, 19),
			new Skin("rich", 120, 4, 20, 3),
			new Skin("pencils_and_brushes", 30, 5, 21),
			new Skin("kawaii", 20, 6, 22),
			new Skin("q-tip", 30, 7, 23),
			new Skin("dots", 0, 8, 24),
			new Skin("wildlife", 20, 9, 25),
			new Skin("marble", 20, 10, 26),
			new Skin("spring", 0, 11, 27),
			
			new Skin("bamboo", 30, 12, 28, 2),
			new Skin("sausage", 30, 13, 29, 3),
			
			new Skin("portal", 0, 14, 30),
			
			new Skin("ninja", 30, 15, 31, 3),
			
			new Skin("animals", 10, 32, 33, 3),
			new Skin("girly", 10, 34, 35, 3),
			new Skin("space", 10, 36, 37),
			
			new Skin("halloween", 20, 38, 39),
			new Skin("july4th", 0, 40, 41),
			new Skin("snow", 0, 42, 43),
			new Skin("ornamental", 100, 44, 45),
			new Skin("winterrose", 100, 46, 47),
			new Skin("bredela", 100, 48, 49),
			new Skin("xmas", 0, 50, 51),
			new Skin("trick_or_treat", 20, 52, 53),
			new Skin("thanksgiving", 60, 54, 55),
	};

	private static SkinManager instance;
	
	public static SkinManager getInstance() {
		if (instance == null)
			instance = new SkinManager();
		return instance;
	}
	
	private SharedPreferences prefs;
	private int selected;
	/**
	 * Counts priced skins restored as bought, plus one for each unlockSkin call.
	 */
	private int boughtCount = 0;
	
	private SkinManager() {
		prefs = CrashreportApplication.AppContext.getSharedPreferences("skins", Context.MODE_PRIVATE);
		// Index 0 is skipped, and only priced skins read a stored flag; all others keep the Skin
		// default of false.
		for(int i = 1; i < skins.length; ++i) {
			Skin skin = skins[i];
			if (skin.price > 0)
				skin.bought = prefs.getBoolean("bought"+i, false);
			if (skin.price > 0 && skin.bought)
				++boughtCount;
		}
		
		selected = getSelectedSkin();
		// An index out of range, or one whose skin is not marked bought, falls back to 0.
		if (selected >= skins.length || selected < 0)
			selected = 0;
		if (!skins[selected].bought)
			selected = 0;
	}
	
	public void buySkin(int which) {
		if (skins[which].bought)
			return;
		// With 25 points and a price of 20 the skin is unlocked, 5 points remain and it becomes
		// selected; with 15 points nothing happens.
		if (getSkinPoints() >= skins[which].price) {
			unlockSkin(which);
			addSkinPoints(-skins[which].price);
			selectSkin(which);
		}
	}
	
	public void unlockSkin(int which) {
		skins[which].bought = true;
        Editor editor = prefs.edit();
        editor.putBoolean("bought"+which, true);
        editor.commit();
		++boughtCount;
		onUnlock();
	}
	
	private void onUnlock() {
	}
	
	public int getSelectedSkin() {
		return prefs.getInt("selectedskin", 0);
	}
	
	public void selectSkin(int which) {
		int last = selected;
		if (selected >= skins.length || selected < 0)
			selected = last;
		if (!skins[selected].bought)
			selected = last;
		
		Editor editor = prefs.edit();
        // The stored value is which; getSelectedSkin returns it, and the constructor checks it
        // again on the next start.
        editor.putInt("selectedskin", which);
        editor.commit();
	}
	
	public int getSkinPoints() {
		return prefs.getInt("skinpoints", 0);
	}
	
	/**
	 * The parameter is a point delta and may be negative, as buySkin passes minus the price.
	 */
	public void addSkinPoints(int skins) {
		setSkinPoints(getSkinPoints() + skins);
	}
	
	public void setSkinPoints(int skins) {
		// With 10 points, addSkinPoints(-30) stores 0 rather than -20.
		if (skins < 0)
			skins = 0;
		Editor editor = prefs.edit();
        editor.putInt("skinpoints", skins);
        editor.commit();
	}

	public int getBoughtCount() {
		return boughtCount;
	}
}
