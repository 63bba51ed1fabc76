/*
 * Callback that keeps a GameScene; when invoked, it calls a(false) and then b(0) on the selection
 * dot of that scene's game.
 */
package de.garnovio.games.pickastick.main;

class SelectionDotHideListener implements org.anddev.andengine.d.f.b {
	final GameScene scene;
	
	SelectionDotHideListener(GameScene gameScene) {
		this.scene = gameScene;
	}

	public void a(org.anddev.andengine.d.f.a pEntity) {
		this.scene.game.selectionDot.a(false);
		this.scene.game.selectionDot.b(0);
	}
}
