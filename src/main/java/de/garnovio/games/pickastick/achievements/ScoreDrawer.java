package de.garnovio.games.pickastick.achievements;

import org.anddev.andengine.d.c_2;

public class ScoreDrawer {

	/**
	 * Draws score one digit sprite at a time, right-aligned so the last digit ends just left of x.
	 * A negative score draws nothing.
	 */
	public static void drawScore(c_2 layer, int score, org.anddev.andengine.opengl.c.a.d font, int x, int y, float scale) {
		float digitWidth = font.m();
		int rest = score;
		int position = 1;
		// digits are placed right to left, starting at x
		while (rest >= 0) {
			// Each pass peels off the lowest digit. For 305 the digits come out as 5, 0, 3 at
			// offsets 1, 2 and 3 digit widths left of x.
			int num = rest % 10;
			rest /= 10;
			// Each step is the scaled glyph width plus one pixel of spacing.
			org.anddev.andengine.d.f.a numSprite = new org.anddev.andengine.d.f.a(x - position++ * (digitWidth*scale + 1), y, font.q());
			numSprite.b(num);
			numSprite.c(scale);
			layer.b(numSprite);
			// Breaking here rather than looping on rest > 0 makes a score of 0 still draw one "0".
			if (rest == 0)
				break;
		}
	}

}
