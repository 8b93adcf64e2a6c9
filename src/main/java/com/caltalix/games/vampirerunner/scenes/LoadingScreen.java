/*
 * Loading overlay on its own Stage: a full-screen table with a fixed Loading... label over an
 * empty label named LoadingStatusPercentageLabel, which other code can find by that name and fill.
 * localResourceManager must be set before init, because init registers two sprite loaders in it,
 * and init must run before render, resize or dispose.
 */
package com.caltalix.games.vampirerunner.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.caltalix.resources.ResourceManager;
import com.caltalix.resources.dataloaders.DataLoader;

/**
 * Registers its own images in localResourceManager, so that it doesn't depend on the game's textures it is shown
 * while restoring.
 */
public class LoadingScreen {

	ResourceManager<String> localResourceManager;

	public Stage stage;

	private BitmapFont font;

	public void init() {
		localResourceManager.add("WhiteRectangleSprite", spriteLoader("data/images/loading/white-rectangle.png"));
		localResourceManager.add("PauseIconSprite", spriteLoader("data/images/loading/pause-icon.png"));

		font = new BitmapFont();
		Label.LabelStyle labelStyle = new Label.LabelStyle(font, Color.WHITE);
		Label percentageLabel = new Label("", labelStyle);
		percentageLabel.setName("LoadingStatusPercentageLabel");

		Table table = new Table();
		table.setFillParent(true);
		table.add(new Label("Loading...", labelStyle)).row();
		table.add(percentageLabel);

		stage = new Stage();
		stage.addActor(table);
	}

	/**
	 * Each load makes a new Texture from the internal file, and unload does nothing, so dispose
	 * releases these textures itself.
	 */
	private DataLoader<Sprite> spriteLoader(final String file) {
		return new DataLoader<Sprite>() {
			@Override
			public Sprite load() {
				return new Sprite(new Texture(Gdx.files.internal(file)));
			}

			@Override
			public void unload(Sprite sprite) {
			}
		};
	}

	public void render() {
		stage.act();
		stage.draw();
	}

	public void resize(int width, int height) {
		// true recentres the camera, so the table stays in the middle after a resize.
		stage.getViewport().update(width, height, true);
	}

	public void dispose() {
		stage.dispose();
		font.dispose();
		for (String id : new String[] { "WhiteRectangleSprite", "PauseIconSprite" })
			((Sprite) localResourceManager.getResourceValue(id)).getTexture().dispose();
	}

}
