package de.garnovio.games.pickastick.main;

class GameStartListener implements org.anddev.andengine.d.f.b {
	final GameScene activity;
	
	GameStartListener(GameScene gameScene) {
		this.activity = gameScene;
	}

	/**
	 * Passes false to a and 0 to b on game.selectionDot each time it is called.
	 */
	public void a(org.anddev.andengine.d.f.a pEntity) {
		this.activity.game.selectionDot.a(false);
		this.activity.game.selectionDot.b(0);
	}
}
