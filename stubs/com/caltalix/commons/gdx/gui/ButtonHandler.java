// Stand-in for the maker's commons library: button release callback.
package com.caltalix.commons.gdx.gui;

public interface ButtonHandler {
	void onReleased(Control control);
}
