/*
 * Two constant four-corner sky gradients. Each array is symmetric: the bottom corners share one
 * colour and the top corners share another, which gives a purely vertical blend.
 */
package com.caltalix.games.vampirerunner;

import com.badlogic.gdx.graphics.Color;

/**
 * Corner colours of the sky backgrounds in SpriteBatch vertex order: bottom left, top left, top right, bottom right.
 */
public class Colors {

	public static final Color[] theNightColors = { new Color(0.16f, 0.14f, 0.32f, 1f), new Color(0.02f, 0.02f, 0.08f, 1f), new Color(0.02f, 0.02f, 0.08f, 1f),
			new Color(0.16f, 0.14f, 0.32f, 1f) };

	public static final Color[] theDayColors = { new Color(0.98f, 0.84f, 0.6f, 1f), new Color(0.45f, 0.7f, 0.95f, 1f), new Color(0.45f, 0.7f, 0.95f, 1f),
			new Color(0.98f, 0.84f, 0.6f, 1f) };

}
