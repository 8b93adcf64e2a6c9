// Stand-in for the maker's commons library: two-state sprite button.
package com.caltalix.commons.gdx.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.caltalix.commons.gdx.graphics.SpriteBatchUtils;

public class ToggleableImageButton extends ControlImpl {

	public interface ToggleHandler {
		void onToggle(boolean value);
	}

	private final Sprite on, off;
	boolean enabled = true;
	ToggleHandler handler;

	public ToggleableImageButton(Sprite on, Sprite off) {
		this.on = on;
		this.off = off;
		width = on.getWidth();
		height = on.getHeight();
	}

	public void update() {
		if (released()) {
			enabled = !enabled;
			if (handler != null) handler.onToggle(enabled);
		}
	}

	public void draw(SpriteBatch spriteBatch) {
		Sprite sprite = enabled ? on : off;
		sprite.setColor(Color.WHITE);
		SpriteBatchUtils.drawCentered(spriteBatch, sprite, absX(), absY(), width, height, 0f, centerX, centerY);
	}
}
