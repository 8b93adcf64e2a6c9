// Stand-in for the maker's commons library: text label.
package com.caltalix.commons.gdx.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

public class Text extends ControlImpl {

	private final GlyphLayout layout = new GlyphLayout();
	final Color color = new Color(Color.WHITE);
	private String text;
	BitmapFont font;
	boolean roundPosition;

	public Text(String text) {
		this.text = text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void update() {
	}

	public void draw(SpriteBatch spriteBatch) {
		layout.setText(font, text, color, 0, Align.left, false);
		float x = absX() - centerX * layout.width, y = absY() + (1 - centerY) * layout.height;
		if (roundPosition) {
			x = Math.round(x);
			y = Math.round(y);
		}
		font.draw(spriteBatch, layout, x, y);
	}
}
