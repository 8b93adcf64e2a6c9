/*
 * Draws the main menu background with its own camera on the shared SpriteBatch, looking up every
 * sprite by id on each frame. The mode is read from Game.backgroundMode on every render. update
 * only moves the cloud offset, so the picture stays still until update is called with the elapsed
 * milliseconds.
 */
package com.caltalix.games.vampirerunner.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.caltalix.commons.gdx.camera.Libgdx2dCamera;
import com.caltalix.commons.gdx.camera.Libgdx2dCameraTransformImpl;
import com.caltalix.commons.gdx.graphics.SpriteBatchUtils;
import com.caltalix.games.vampirerunner.Game;
import com.caltalix.games.vampirerunner.resources.GameResources.Sprites;
import com.caltalix.resources.ResourceManager;

/**
 * The main menu background: the layered night scene with moving clouds in Hd, one fixed image in Sd, nothing when
 * Off. Sizes are authored for an 800x480 screen.
 */
public class BackgroundGameScene {

	private final ResourceManager<String> resourceManager;
	private final SpriteBatch spriteBatch;
	private final Libgdx2dCamera camera = new Libgdx2dCameraTransformImpl();
	private float cloudsPosition;

	public BackgroundGameScene(ResourceManager<String> resourceManager, SpriteBatch spriteBatch) {
		this.resourceManager = resourceManager;
		this.spriteBatch = spriteBatch;
	}

	public void update(int ms) {
		// 0.02 px per ms is 20 px a second, wrapping at 800: for example, 790 plus a 1000 ms
		// update gives 810 % 800 = 10.
		cloudsPosition = (cloudsPosition + ms * 0.02f) % 800f;
	}

	public void render() {
		if (Game.backgroundMode == Game.BackgroundMode.Off)
			return;
		float width = Gdx.graphics.getWidth();
		float height = Gdx.graphics.getHeight();
		// Heights scale with the screen height only, while the full-width layers use the actual
		// width, so wider screens stretch those layers but not the moon, clouds or castle.
		float scale = height / 480f;
		spriteBatch.setProjectionMatrix(camera.getCombinedMatrix());
		spriteBatch.begin();
		if (Game.backgroundMode == Game.BackgroundMode.Sd) {
			draw(Sprites.BackgroundSdSprite, 0f, 0f, width, height, 0f);
		} else {
			draw(Sprites.BackgroundNightSprite, 0f, 0f, width, height, 0f);
			draw(Sprites.MoonSprite, width * 0.8f, 330f * scale, 96f * scale, 96f * scale, 0.5f);
			// The clouds are 300 apart in a 900-unit cycle, mapped to the screen width and shifted
			// left by 100 scaled units. At 800x480 with cloudsPosition 0 they sit at x -100, 200
			// and 500.
			for (int i = 0; i < 3; i++)
				draw("CloudSprite0" + (i + 1), (cloudsPosition + i * 300f) % 900f * width / 800f - 100f * scale, (300f + i * 40f) * scale, 160f * scale, 64f * scale, 0.5f);
			// Drawn back to front, so each later layer covers the earlier ones.
			draw(Sprites.BackMountainsSprite, 0f, 0f, width, 220f * scale, 0f);
			draw(Sprites.CastleSprite, width * 0.25f, 60f * scale, 200f * scale, 220f * scale, 0.5f);
			draw(Sprites.MountainsSprite, 0f, 0f, width, 120f * scale, 0f);
		}
		spriteBatch.end();
	}

	private void draw(String id, float x, float y, float width, float height, float centerX) {
		Sprite sprite = resourceManager.getResourceValue(id);
		SpriteBatchUtils.drawCentered(spriteBatch, sprite, x, y, width, height, 0f, centerX, 0f);
	}

}
