// Stand-in for the maker's commons library: gui control builders.
package com.caltalix.commons.gdx.gui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class GuiControls {

	public static ImageButtonBuilder imageButton(Sprite sprite) {
		return new ImageButtonBuilder(new ImageButton(sprite));
	}

	public static ToggleImageButtonBuilder toggleImageButton(Sprite on, Sprite off) {
		return new ToggleImageButtonBuilder(new ToggleableImageButton(on, off));
	}

	public static LabelBuilder label(String text) {
		return new LabelBuilder(new Text(text));
	}

	public static class ImageButtonBuilder {
		private final ImageButton c;

		ImageButtonBuilder(ImageButton c) {
			this.c = c;
		}

		public ImageButtonBuilder id(String id) {
			c.setId(id);
			return this;
		}

		public ImageButtonBuilder position(float x, float y) {
			c.setPosition(x, y);
			return this;
		}

		public ImageButtonBuilder center(float x, float y) {
			c.centerX = x;
			c.centerY = y;
			return this;
		}

		public ImageButtonBuilder color(float r, float g, float b, float a) {
			c.setColor(r, g, b, a);
			return this;
		}

		public ImageButtonBuilder size(float width, float height) {
			c.width = width;
			c.height = height;
			return this;
		}

		public ImageButtonBuilder handler(ButtonHandler handler) {
			c.handler = handler;
			return this;
		}

		public ImageButton build() {
			return c;
		}
	}

	public static class ToggleImageButtonBuilder {
		private final ToggleableImageButton c;

		ToggleImageButtonBuilder(ToggleableImageButton c) {
			this.c = c;
		}

		public ToggleImageButtonBuilder position(float x, float y) {
			c.setPosition(x, y);
			return this;
		}

		public ToggleImageButtonBuilder center(float x, float y) {
			c.centerX = x;
			c.centerY = y;
			return this;
		}

		public ToggleImageButtonBuilder enabled(boolean enabled) {
			c.enabled = enabled;
			return this;
		}

		public ToggleImageButtonBuilder size(float width, float height) {
			c.width = width;
			c.height = height;
			return this;
		}

		public ToggleImageButtonBuilder handler(ToggleableImageButton.ToggleHandler handler) {
			c.handler = handler;
			return this;
		}

		public ToggleableImageButton build() {
			return c;
		}
	}

	public static class LabelBuilder {
		private final Text c;

		LabelBuilder(Text c) {
			this.c = c;
		}

		public LabelBuilder id(String id) {
			c.setId(id);
			return this;
		}

		public LabelBuilder position(float x, float y) {
			c.setPosition(x, y);
			return this;
		}

		public LabelBuilder center(float x, float y) {
			c.centerX = x;
			c.centerY = y;
			return this;
		}

		public LabelBuilder color(float r, float g, float b, float a) {
			c.color.set(r, g, b, a);
			return this;
		}

		public LabelBuilder font(BitmapFont font) {
			c.font = font;
			return this;
		}

		public LabelBuilder roundPosition(boolean roundPosition) {
			c.roundPosition = roundPosition;
			return this;
		}

		public Text build() {
			return c;
		}
	}
}
