/*
 * Scene that treats each touch, outside pause and the ad close button, as one pick attempt. It
 * gathers every child of sticksLayer for which selectionDot.a(stick) is true, and counts a hit
 * when that stick's a(event, 0, 0) returns true. On a miss, hard mode adds five to elapsedTime, up
 * to six gathered sticks get a Particle, and multiplayer shows the overlay and switches turn. A
 * hit increments the collected-stick setting. Exceptions are swallowed so the base scene still
 * gets the touch.
 */
package de.garnovio.games.pickastick.main;

import java.util.ArrayList;

import de.garnovio.games.pickastick.achievements.AchievementManager;
import de.garnovio.games.pickastick.achievements.Particle;

import org.anddev.andengine.e.a.a_2;

class GameScene extends org.anddev.andengine.d.d.b { 
	final Game game;
	
	GameScene(Game game, int layerCount) {
		super(layerCount);
		this.game = game;
	}
		
	@Override
	public boolean a(a_2 pSceneTouchEvent) {
		try {
			// While paused, or when ads are shown and the touch falls on closeButton, the touch
			// goes straight to the base scene and is not a pick attempt.
			if (game.paused) {
				return super.a(pSceneTouchEvent);
			}
			
			if (game.settings.isAdsEnabled() && game.closeButton.b(pSceneTouchEvent.b(), pSceneTouchEvent.c())) {
				return super.a(pSceneTouchEvent);
			}
			game.k().b(game.timer);
			game.k().a(game.timer);
			// The arguments subtract half of selectionDot's c() and d() from the touch point, e.g.
			// a touch at (240, 400) with both 40 gives (220, 380).
			game.selectionDot.a_(pSceneTouchEvent.b() - game.selectionDot.c() / 2, pSceneTouchEvent.c() - game.selectionDot.d() / 2);
			game.selectionDot.a(true);
			
			SelectionDotHideListener listener = new SelectionDotHideListener(this);
			game.selectionDot.a(30, false, listener);
			
			// Holds, in layer order, every stick the dot test accepted, hit or not; the miss
			// effect below draws from the end of this list.
			ArrayList<org.anddev.andengine.d.f.d> sticks = new ArrayList<>();
			
			boolean		hit = false;
			try {
				for (int i = 0; i < game.sticksLayer.j(); i++) {
					final org.anddev.andengine.d.f.d			stick = (org.anddev.andengine.d.f.d)game.sticksLayer.a(i);
					
					if (game.selectionDot.a(stick)) {
						sticks.add(stick);
						if (stick.a(pSceneTouchEvent, 0.0f, 0.0f)) {
							try {
								// The point goes to whoever's turn it is: turn 0 scores for p1,
								// any other value for p2.
								if (game.gameMode == GameMode.Multiplayer) {
									if (game.turn == 0) {
										game.p1Score++;
									} else {
										game.p2Score++;
									}
									game.updateScoreDigits();
								}
							} catch (Exception e) {
								// a failing score update still counts as a hit and ends the scan
								hit = true;
								break;
							}
							// The scan goes on after a hit, so several sticks under the dot can
							// each score in one touch.
							hit = true;
						}
					}			
				}
			} catch (Exception e) {
			}
			
			if (game.gameMode == GameMode.Multiplayer) {
				// Every multiplayer touch, hit or miss, resets turnTimeLeft to 3.
				game.turnTimeLeft = 3; 
			}
	
			if (game.hardMode && !hit) {
				game.ready = false;
				game.minusFiveSprite.m();
				float x = pSceneTouchEvent.b() - game.minusFiveSprite.c() / 2, y = 
						pSceneTouchEvent.c() - game.minusFiveSprite.d() / 2;
				game.minusFiveSprite.a_(x, y);
				game.minusFiveSprite.d(1);
				game.minusFiveSprite.a( true );
				game.minusFiveSprite.a( new org.anddev.andengine.d.b.i( new org.anddev.andengine.d.b.b( 0.5f ), 
						new org.anddev.andengine.d.b.a( 0.5f, 1, 0 ) ) );
				game.minusFiveSprite.a(new Particle(0.5f));
				game.elapsedTime += 5;
			}			
			
			if (!hit) {
				game.ready = false;
				// Walks back from the last gathered stick, at most six: with four sticks, indices
				// 3 to 0 get a Particle and the loop stops when end - i goes negative; with ten,
				// only 9 down to 4.
				int				end = sticks.size() - 1;
				for (int i = 0; i < 6;  i++) {
					if (end - i < 0) {
						break;
					}
					sticks.get(end - i).a(new Particle(0.2f, true));
				}
				
				if (game.gameMode == GameMode.Multiplayer) {
					game.showOverlay();
					game.switchTurn();
				}
			} else {
				// Counted once per touch, however many sticks were hit.
				game.settings.incrementSticksCollected();
				AchievementManager.getInstance().updateStickCollectorAchievements();
			}
		} catch (Exception e) {
			
		}
 		
		Boolean				handled;
		
		// The base scene receives every touch, even after a swallowed exception; if it throws, the
		// touch is reported unhandled.
		try {
			handled = super.a(pSceneTouchEvent);
		} catch (Exception e) {
			handled = false;
		}
		return handled;
	}
}
