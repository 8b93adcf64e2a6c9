// Stand-in for the maker's commons library: gui control interface.
package com.caltalix.commons.gdx.gui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface Control {
	String getId();

	float getX();

	float getY();

	void setPosition(float x, float y);

	void update();

	void draw(SpriteBatch spriteBatch);
}
