// Stand-in for the maker's components engine: input button monitor.
package com.caltalix.componentsengine.input;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

public class InputDevicesMonitorImpl<K> {

	final Map<K, ButtonMonitor> buttons = new HashMap<K, ButtonMonitor>();

	public void update() {
		for (ButtonMonitor button : buttons.values())
			button.update();
	}

	public ButtonMonitor getButton(K button) {
		return buttons.get(button);
	}

	public static class ButtonMonitor {
		private final BooleanSupplier down;
		private boolean wasDown, released;

		ButtonMonitor(BooleanSupplier down) {
			this.down = down;
		}

		void update() {
			boolean now = down.getAsBoolean();
			released = wasDown && !now;
			wasDown = now;
		}

		public boolean isReleased() {
			return released;
		}
	}
}
