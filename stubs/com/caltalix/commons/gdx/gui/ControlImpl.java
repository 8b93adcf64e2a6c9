// Stand-in for the maker's commons library: gui control base.
package com.caltalix.commons.gdx.gui;

import com.badlogic.gdx.Gdx;

public abstract class ControlImpl implements Control {

	private String id;
	private float x, y;
	Container parent;
	float width, height, centerX, centerY;
	private boolean touched;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	float absX() {
		return parent == null ? x : parent.absX() + x;
	}

	float absY() {
		return parent == null ? y : parent.absY() + y;
	}

	boolean released() {
		boolean was = touched;
		touched = Gdx.input.isTouched();
		float px = Gdx.input.getX() - absX() + centerX * width;
		float py = Gdx.graphics.getHeight() - Gdx.input.getY() - absY() + centerY * height;
		return was && !touched && px >= 0 && py >= 0 && px <= width && py <= height;
	}
}
