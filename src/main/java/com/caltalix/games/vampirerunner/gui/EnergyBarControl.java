/*
 * Draws an energy bar: a frame sprite with a filled rectangle inside whose width follows a
 * percentage read from a `Container`. Width and height come from setters, `update` does nothing,
 * and `draw` recomputes the layout on each call, changing sprite position or size only when a
 * value differs.
 */
package com.caltalix.games.vampirerunner.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.caltalix.commons.gdx.gui.ControlImpl;
import com.caltalix.componentsengine.utils.Container;

public class EnergyBarControl extends ControlImpl {

	private float height;
	private float width;
	private float percentage;
	private Sprite energyBarSprite;
	private Sprite barForegroundSprite;

	public EnergyBarControl(String id, Sprite energyBarSprite, Sprite whiteRectangleSprite) {
		setId(id);

		this.energyBarSprite = energyBarSprite;
		this.barForegroundSprite = whiteRectangleSprite;
		
		this.energyBarSprite.setColor(Color.WHITE);
		// The rectangle sprite passed in is tinted dark blue here to serve as the fill. This
		// changes the caller's sprite instance.
		this.barForegroundSprite.setColor(0.22f, 0.22f, 0.37f, 1f);
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setPercentage(Container energy) {
		// The percentage is copied once; the bar does not track later changes to the container
		// until this is called again.
		this.percentage = energy.getPercentage();
	}

	@Override
	public void update() {

	}

	@Override
	public void draw(SpriteBatch spriteBatch) {

		float x = getX();
		float y = getY();

		if (energyBarSprite.getX() != x || energyBarSprite.getY() != y) {
			energyBarSprite.setPosition(x, y);
		}

		if (energyBarSprite.getWidth() != width || energyBarSprite.getHeight() != height) {
			energyBarSprite.setSize(width, height);
		}

		// Offsets are proportions of a 750×60 frame. For a 375×30 bar: inner start is (9, 16),
		// full inner width is 357 and inner height is 8.1. At 50% the fill is 178.5 wide.
		float startX = 18 * width / 750f;
		float startY = 32 * height / 60f;

		float internalBarWidth = 714 * width / 750f;

		float internalX = startX + getX();
		float internalY = getY() + startY;

		// Comparing before setting skips redundant sprite updates on frames where the layout is
		// unchanged.
		if (barForegroundSprite.getX() != internalX || barForegroundSprite.getY() != internalY) {			
			barForegroundSprite.setPosition(internalX, internalY);
		}
		
		float internalWidth = internalBarWidth * percentage;
		float internalHeight = height * 0.27f;

		if (barForegroundSprite.getWidth() != internalWidth || barForegroundSprite.getHeight() != internalHeight) {
			barForegroundSprite.setSize(internalWidth, internalHeight);
		}
		
		// The frame is drawn first so the fill appears on top of it.
		energyBarSprite.draw(spriteBatch);
		barForegroundSprite.draw(spriteBatch);
	}

}
