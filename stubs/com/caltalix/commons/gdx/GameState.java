// Stand-in for the maker's commons library: game state interface.
package com.caltalix.commons.gdx;

import java.util.Map;

public interface GameState {
	void init();

	void dispose();

	void render();

	void update();

	void resume();

	void pause();

	void show();

	void resize(int width, int height);

	Map<String, Object> getParameters();
}
