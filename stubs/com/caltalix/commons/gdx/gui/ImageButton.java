// Stand-in for the maker's commons library: sprite button.
package com.caltalix.commons.gdx.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.caltalix.commons.gdx.graphics.SpriteBatchUtils;

public class ImageButton extends ControlImpl {

	private final Sprite sprite;
	private final Color color = new Color(Color.WHITE);
	ButtonHandler handler;

	public ImageButton(Sprite sprite) {
		this.sprite = sprite;
		width = sprite.getWidth();
		height = sprite.getHeight();
	}

	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	public void update() {
		if (released() && handler != null) handler.onReleased(this);
	}

	public void draw(SpriteBatch spriteBatch) {
		sprite.setColor(color);
		SpriteBatchUtils.drawCentered(spriteBatch, sprite, absX(), absY(), width, height, 0f, centerX, centerY);
	}
}
