// Stand-in for the maker's commons library: centred sprite drawing.
package com.caltalix.commons.gdx.graphics;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SpriteBatchUtils {
	public static void drawCentered(SpriteBatch batch, Sprite sprite, float x, float y, float width, float height, float angle, float centerX, float centerY) {
		float spriteWidth = sprite.getWidth(), spriteHeight = sprite.getHeight();
		sprite.setSize(width, height);
		sprite.setOrigin(centerX * width, centerY * height);
		sprite.setPosition(x - centerX * width, y - centerY * height);
		sprite.setRotation(angle);
		sprite.draw(batch);
		sprite.setSize(spriteWidth, spriteHeight);
	}
}
