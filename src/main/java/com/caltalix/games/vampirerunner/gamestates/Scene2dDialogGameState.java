/*
 * Draws the screen beneath it and then a stage holding one centred actor, both taken from its
 * parameters, so those parameters must be set before the transition that first initialises it.
 * While it is current the stage takes all input; pausing clears the input processor.
 */
package com.caltalix.games.vampirerunner.gamestates;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.caltalix.commons.gdx.GameState;
import com.caltalix.commons.gdx.GameStateImpl;

/**
 * Shows the "actor" parameter in a stage over "previousScreen", which this state builds and releases itself.
 */
public class Scene2dDialogGameState extends GameStateImpl {

	private Stage stage;

	private GameState previousScreen;

	@Override
	public void init() {
		previousScreen = (GameState) getParameters().get("previousScreen");
		previousScreen.init();

		Actor actor = (Actor) getParameters().get("actor");
		stage = new Stage();
		// Centred on the stage size: for example, a 300-wide actor on an 800-wide stage sits at x
		// 250.
		actor.setPosition((stage.getWidth() - actor.getWidth()) * 0.5f, (stage.getHeight() - actor.getHeight()) * 0.5f);
		stage.addActor(actor);
	}

	@Override
	public void render() {
		previousScreen.render();
		stage.act(getDelta());
		stage.draw();
	}

	@Override
	public void resume() {
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void pause() {
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void dispose() {
		previousScreen.dispose();
		stage.dispose();
	}

}
