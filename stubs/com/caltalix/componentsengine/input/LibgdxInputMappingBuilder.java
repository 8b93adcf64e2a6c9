// Stand-in for the maker's components engine: libGDX input mappings.
package com.caltalix.componentsengine.input;

import com.badlogic.gdx.Input;
import com.caltalix.componentsengine.input.InputDevicesMonitorImpl.ButtonMonitor;

public class LibgdxInputMappingBuilder<K> {

	private final InputDevicesMonitorImpl<K> monitor;
	private final Input input;

	public LibgdxInputMappingBuilder(InputDevicesMonitorImpl<K> monitor, Input input) {
		this.monitor = monitor;
		this.input = input;
	}

	protected void monitorKeys(K button, int... keys) {
		monitor.buttons.put(button, new ButtonMonitor(() -> {
			for (int key : keys)
				if (input.isKeyPressed(key)) return true;
			return false;
		}));
	}

	protected void monitorPointerDown(K button, int pointer) {
		monitor.buttons.put(button, new ButtonMonitor(() -> input.isTouched(pointer)));
	}
}
