// Stand-in for the maker's commons library: control position converter.
package com.caltalix.commons.gdx.gui.animation4j.converters;

import com.caltalix.animation4j.TypeConverter;
import com.caltalix.commons.gdx.gui.Control;

public class GuiConverters {

	public static final TypeConverter<Control> controlPositionConverter = new TypeConverter<Control>() {
		public int variables() {
			return 2;
		}

		public void copyFromObject(Control control, float[] values) {
			values[0] = control.getX();
			values[1] = control.getY();
		}

		public void copyToObject(Control control, float[] values) {
			control.setPosition(values[0], values[1]);
		}
	};
}
