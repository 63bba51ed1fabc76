/*
 * Rebuilds the main menu's skin-point counter and skin tiles from SkinManager, and does nothing if
 * addSkinPointsEntity is null. Each child of skinsEntity is rebuilt from its own first child. The
 * selected skin also gets the selection sprite, and a skin that is not bought and costs more than
 * 0 gets a price label.
 */
package de.garnovio.games.pickastick.main;

import de.garnovio.games.pickastick.achievements.ScoreDrawer;
import de.garnovio.games.pickastick.achievements.Skin;
import de.garnovio.games.pickastick.achievements.SkinManager;

import org.anddev.andengine.d.a_2;

class MenuCounterUpdater implements Runnable {
	final MainMenuActivity activity;

	MenuCounterUpdater(MainMenuActivity mainMenuActivity) {
		this.activity = mainMenuActivity;
	}

	public void run() {
		if(activity.addSkinPointsEntity != null) {
			activity.addSkinPointsEntity.l();

			// The cast expects the d type, which LevelXmlLoader builds only for regions whose
			// animated attribute is true.
			org.anddev.andengine.opengl.c.a.d numbersTiles = (org.anddev.andengine.opengl.c.a.d) this.activity.levelXmlLoader.getRegion("numbers");
			ScoreDrawer.drawScore(this.activity.addSkinPointsEntity, SkinManager.getInstance().getSkinPoints(), numbersTiles, 0, 0, 1);

			for (int i = 0; i < this.activity.skinsEntity.j(); i++) {
				a_2 entity = (a_2) this.activity.skinsEntity.a(i);
				// The index stored in s() drives both the selection check and the lookup in
				// SkinManager's skins array.
				int skin = (Integer) entity.s();
				// The first child is read before l() runs and is then passed back through b, so
				// the skin image survives the rebuild.
				org.anddev.andengine.d.f.d skinSprite = (org.anddev.andengine.d.f.d) entity.a(0);
				entity.l();
				entity.b(skinSprite);
				if (skin == SkinManager.getInstance().getSelectedSkin()) {
					entity.b(this.activity.selectionSprite);
				}
				Skin thisSkin = SkinManager.getInstance().skins[skin];
				// A price label goes at 50, 10, and its digits are drawn with 50, 20 and 0.5.
				// Skins priced 0 and bought skins get none.
				if (!thisSkin.bought && thisSkin.price > 0) {
					org.anddev.andengine.d.f.d toBuy = new org.anddev.andengine.d.f.d(50, 10,
							(org.anddev.andengine.opengl.c.a.b) this.activity.levelXmlLoader.getRegion("price_label")
							);
					entity.b(toBuy);
					ScoreDrawer.drawScore(toBuy, thisSkin.price, numbersTiles, 50, 20,
							0.5f);
				}
			}
		}
	}
}
