// Stand-in for the maker's commons library: gui control container.
package com.caltalix.commons.gdx.gui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import java.util.ArrayList;

public class Container extends ControlImpl {

	private final ArrayList<Control> controls = new ArrayList<Control>();
	private float width, height;

	public Container() {
	}

	public Container(String id) {
		setId(id);
	}

	public Container(String id, float width, float height) {
		setId(id);
		this.width = width;
		this.height = height;
	}

	public void add(Control control) {
		controls.add(control);
		if (control instanceof ControlImpl) ((ControlImpl) control).parent = this;
	}

	public Control findControl(String id) {
		for (Control control : controls) {
			if (id.equals(control.getId())) return control;
			if (control instanceof Container) {
				Control found = ((Container) control).findControl(id);
				if (found != null) return found;
			}
		}
		return null;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void update() {
		for (Control control : controls)
			control.update();
	}

	public void draw(SpriteBatch spriteBatch) {
		for (Control control : controls)
			control.draw(spriteBatch);
	}
}
