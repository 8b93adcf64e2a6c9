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

	@SuppressWarnings("unchecked")
	public static class ControlBuilder<B extends ControlBuilder<B, C>, C extends ControlImpl> {
		final C c;

		ControlBuilder(C c) {
			this.c = c;
		}

		public B id(String id) {
			c.setId(id);
			return (B) this;
		}

		public B position(float x, float y) {
			c.setPosition(x, y);
			return (B) this;
		}

		public B center(float x, float y) {
			c.centerX = x;
			c.centerY = y;
			return (B) this;
		}

		public B size(float width, float height) {
			c.width = width;
			c.height = height;
			return (B) this;
		}

		public C build() {
			return c;
		}
	}

	public static class ImageButtonBuilder extends ControlBuilder<ImageButtonBuilder, ImageButton> {
		ImageButtonBuilder(ImageButton c) {
			super(c);
		}

		public ImageButtonBuilder color(float r, float g, float b, float a) {
			c.setColor(r, g, b, a);
			return this;
		}

		public ImageButtonBuilder handler(ButtonHandler handler) {
			c.handler = handler;
			return this;
		}
	}

	public static class ToggleImageButtonBuilder extends ControlBuilder<ToggleImageButtonBuilder, ToggleableImageButton> {
		ToggleImageButtonBuilder(ToggleableImageButton c) {
			super(c);
		}

		public ToggleImageButtonBuilder enabled(boolean enabled) {
			c.enabled = enabled;
			return this;
		}

		public ToggleImageButtonBuilder handler(ToggleableImageButton.ToggleHandler handler) {
			c.handler = handler;
			return this;
		}
	}

	public static class LabelBuilder extends ControlBuilder<LabelBuilder, Text> {
		LabelBuilder(Text c) {
			super(c);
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
	}
}
