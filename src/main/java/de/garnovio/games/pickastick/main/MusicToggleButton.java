package de.garnovio.games.pickastick.main;

import de.garnovio.games.pickastick.achievements.Settings;

import org.anddev.andengine.e.a.a_2;

class MusicToggleButton extends org.anddev.andengine.d.f.a {
	final MainMenuActivity activity;
	final org.anddev.andengine.d.f.a otherButton;
	
	MusicToggleButton(MainMenuActivity mainMenuActivity, float f, float g, org.anddev.andengine.opengl.c.a.d movieClip, org.anddev.andengine.d.f.a toggleSoundButton) {
		super(f, g, movieClip);
		this.activity = mainMenuActivity;
		otherButton = toggleSoundButton;
	}

	/**
	 * This button gets 0 or 1 from the toggleMultiplayer() result, and the other button gets the
	 * negated result. The two always end up with opposite flags.
	 */
	@Override
	public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.e() == 0) {
			boolean multiplayer = Settings.getInstance()
					.toggleMultiplayer();
			b(multiplayer ? 0 : 1);
			otherButton.a(!multiplayer);
		}
		return false;
	}
}
