/*
 * Positive-button handler of the buy-skin prompt: it buys the skin at the sprite's skinIndex, then
 * re-checks skin achievements so they see the purchase, then has the activity refresh its skin
 * counters.
 */
package de.garnovio.games.pickastick.main;

import android.content.DialogInterface;

import de.garnovio.games.pickastick.achievements.AchievementManager;
import de.garnovio.games.pickastick.achievements.SkinManager;

class BuySkinClickListener implements DialogInterface.OnClickListener {
	final SkinSprite skinSprite;

	BuySkinClickListener(SkinSprite skinSprite) {
		this.skinSprite = skinSprite;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SkinManager.getInstance().buySkin(skinSprite.skinIndex);
		AchievementManager.getInstance().updateSkinAchievements();
		skinSprite.activity.refreshSkins();
	}
}
