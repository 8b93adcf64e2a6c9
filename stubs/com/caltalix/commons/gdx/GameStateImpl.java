// Stand-in for the maker's commons library: game state base.
package com.caltalix.commons.gdx;

import com.badlogic.gdx.Gdx;
import java.util.HashMap;
import java.util.Map;

public class GameStateImpl implements GameState {

	private final Map<String, Object> parameters = new HashMap<String, Object>();

	public void init() {
	}

	public void dispose() {
	}

	public void render() {
	}

	public void update() {
	}

	public void resume() {
	}

	public void pause() {
	}

	public void show() {
	}

	public void resize(int width, int height) {
	}

	public Map<String, Object> getParameters() {
		return parameters;
	}

	public float getDelta() {
		return Gdx.graphics.getDeltaTime();
	}

	public int getDeltaInMs() {
		return (int) (getDelta() * 1000);
	}
}
