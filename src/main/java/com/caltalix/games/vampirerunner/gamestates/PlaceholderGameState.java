/*
 * A minimal game state that draws its name across the middle of the screen and watches Escape,
 * Back and the first pointer. Its game and spriteBatch fields come from injection, while init
 * builds its own camera, font and input mapping. Any exit fades out and in over 0.25 s each.
 */
package com.caltalix.games.vampirerunner.gamestates;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.caltalix.commons.gdx.GameState;
import com.caltalix.commons.gdx.GameStateImpl;
import com.caltalix.commons.gdx.camera.Libgdx2dCamera;
import com.caltalix.commons.gdx.camera.Libgdx2dCameraTransformImpl;
import com.caltalix.componentsengine.input.InputDevicesMonitorImpl;
import com.caltalix.componentsengine.input.LibgdxInputMappingBuilder;
import com.caltalix.games.vampirerunner.Game;

/**
 * Stands for the screens beyond this part of the game (play, instructions, highscores, about): shows its name and,
 * on a tap or Back, goes to "nextScreen", else "previousScreen", else the main menu.
 */
public class PlaceholderGameState extends GameStateImpl {

	/**
	 * Filled by injectMembers in Game.placeholder from the bindings of the same names.
	 */
	Game game;

	SpriteBatch spriteBatch;

	private final String name;

	private Libgdx2dCamera camera;

	private BitmapFont font;

	private InputDevicesMonitorImpl<String> inputDevicesMonitor;

	public PlaceholderGameState(String name) {
		this.name = name;
	}

	@Override
	public void init() {
		camera = new Libgdx2dCameraTransformImpl();
		font = new BitmapFont();
		inputDevicesMonitor = new InputDevicesMonitorImpl<String>();
		// The anonymous subclass registers its mappings in its initialiser; the builder object
		// itself is not kept.
		new LibgdxInputMappingBuilder<String>(inputDevicesMonitor, Gdx.input) {
			{
				monitorKeys("back", Keys.ESCAPE, Keys.BACK);
				monitorPointerDown("tap", 0);
			}
		};
	}

	@Override
	public void update() {
		inputDevicesMonitor.update();
		if (inputDevicesMonitor.getButton("back").isReleased() || inputDevicesMonitor.getButton("tap").isReleased()) {
			// Destination order: nextScreen first, so a screen shown before play continues there,
			// then previousScreen, then the main menu. For example, instructions with nextScreen
			// set to play go to play.
			GameState next = (GameState) getParameters().get("nextScreen");
			if (next == null)
				next = (GameState) getParameters().get("previousScreen");
			if (next == null)
				next = game.mainMenuGameState;
			game.transition(next).fadeOut(0.25f).fadeIn(0.25f).start();
		}
	}

	@Override
	public void render() {
		spriteBatch.setProjectionMatrix(camera.getCombinedMatrix());
		spriteBatch.begin();
		font.draw(spriteBatch, name, 0f, Gdx.graphics.getHeight() * 0.5f, Gdx.graphics.getWidth(), Align.center, false);
		spriteBatch.end();
	}

	@Override
	public void resume() {
		// Set on each resume so that Back reaches this state instead of closing the application.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void dispose() {
		// Only the font is disposed. init makes a new one, which matters because Game runs init
		// again after a disposing transition.
		font.dispose();
	}

}
