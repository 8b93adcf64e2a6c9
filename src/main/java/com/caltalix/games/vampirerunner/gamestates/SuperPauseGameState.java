/*
 * Shows a paused view on top of the state it interrupted, after first restoring textures while a
 * loading screen is on screen. `init` makes a child injector that holds a local resource manager,
 * builds the loading screen from it and reads `previousScreen` from the state parameters. `update`
 * and `render` both branch on `game.assetManagerRestoreHack.textures`. While that list has
 * entries, `update` reloads one texture per call and `render` draws only the loading screen. Once
 * the list is empty, the previous state is drawn dimmed under a pause icon until a key, a touch or
 * the game's force-resume flag starts a transition back to it.
 */
package com.caltalix.games.vampirerunner.gamestates;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.caltalix.commons.admob.AdMobView;
import com.caltalix.commons.gdx.GameState;
import com.caltalix.commons.gdx.GameStateImpl;
import com.caltalix.commons.gdx.camera.Libgdx2dCamera;
import com.caltalix.commons.gdx.camera.Libgdx2dCameraTransformImpl;
import com.caltalix.commons.gdx.graphics.SpriteBatchUtils;
import com.caltalix.commons.reflection.Injector;
import com.caltalix.componentsengine.input.InputDevicesMonitorImpl;
import com.caltalix.componentsengine.input.LibgdxInputMappingBuilder;
import com.caltalix.games.vampirerunner.Game;
import com.caltalix.games.vampirerunner.audio.MusicPlayer;
import com.caltalix.games.vampirerunner.scenes.LoadingScreen;
import com.caltalix.resources.ResourceManagerImpl;

import java.util.ArrayList;

public class SuperPauseGameState extends GameStateImpl {

	Libgdx2dCamera camera;
	SpriteBatch spriteBatch;
	private Sprite whiteRectangleSprite;
	private Sprite iconPauseSprite;

	Injector injector;

	Game game;

	private GameState previousScreen;

	private LoadingScreen loadingScreen;

	private ResourceManagerImpl<String> localResourceManager;

	private static class Actions {
		public static final String Back = "back";
		public static final String Continue = "continue";
	}

	private InputDevicesMonitorImpl<String> inputDevicesMonitor;

	AdMobView adMobView;

	MusicPlayer musicPlayer;

	@Override
	public void init() {
		// The child injector has `localResourceManager` bound, so the `LoadingScreen` built from
		// it and the sprite lookups below all use that same manager.
		Injector childInjector = injector.createChildInjector();
		localResourceManager = new ResourceManagerImpl<String>();
		childInjector.bind("localResourceManager", localResourceManager);

		camera = new Libgdx2dCameraTransformImpl();

		loadingScreen = childInjector.getInstance(LoadingScreen.class);
		loadingScreen.init();

		whiteRectangleSprite = localResourceManager.getResourceValue("WhiteRectangleSprite");
		// Half-transparent black, used to dim the previous state's frame behind the pause icon.
		whiteRectangleSprite.setColor(0f, 0f, 0f, 0.5f);

		iconPauseSprite = localResourceManager.getResourceValue("PauseIconSprite");
		iconPauseSprite.setColor(1f, 1f, 1f, 1f);

		inputDevicesMonitor = new InputDevicesMonitorImpl<String>();
		// The instance initializer of the anonymous builder registers the mappings: any key maps
		// to `Back` and pointer 0 maps to `Continue`. `update` treats a release of either one as
		// resume.
		new LibgdxInputMappingBuilder<String>(inputDevicesMonitor, Gdx.input) {
			{
				monitorKeys(Actions.Back, Keys.ANY_KEY);
				monitorPointerDown(Actions.Continue, 0);
			}
		};

		previousScreen = (GameState) getParameters().get("previousScreen");

		// Removing the entry after reading it leaves no previous screen in the parameters for
		// later reads.
		getParameters().remove("previousScreen");

		loadingScreen.stage.getRoot().findActor("LoadingStatusPercentageLabel").setVisible(false);

	}

	@Override
	public void dispose() {
		loadingScreen.dispose();
		loadingScreen = null;
		camera = null;
	}

	@Override
	public void render() {
		// `render` shares `textures` with `update`. It draws only the loading screen until the
		// list drains, then redraws the previous state every frame. The overlay is skipped while
		// force-resume is set, so that frame shows the game without dimming.
		ArrayList<TextureLoader.TextureParameter> textures = game.assetManagerRestoreHack.textures;

		if (textures.isEmpty()) {
			previousScreen.show();
			previousScreen.render();
			
			if (!game.isForceResume()) {
				drawPauseOverlay();
			}
			
		} else {
			if (loadingScreen != null)
				loadingScreen.render();
		}

	}

	private void drawPauseOverlay() {
		// The sizes are based on a 480 pixel tall screen. At 960 pixels high the scale is 2, so
		// the pause icon is 256×256.
		float scale = Gdx.graphics.getHeight() / 480f;

		spriteBatch.setProjectionMatrix(camera.getCombinedMatrix());
		spriteBatch.begin();
		SpriteBatchUtils.drawCentered(spriteBatch, whiteRectangleSprite, 0f, 0f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), 0f, 0f, 0f);
		SpriteBatchUtils.drawCentered(spriteBatch, iconPauseSprite, Gdx.graphics.getWidth() * 0.5f, Gdx.graphics.getHeight() * 0.5f, 128f * scale, 128f * scale, 0f,
				0.5f, 0.5f);
		spriteBatch.end();
	}

	@Override
	public void update() {

		ArrayList<TextureLoader.TextureParameter> textures = game.assetManagerRestoreHack.textures;

		if (!textures.isEmpty()) {

			// Taking one texture from the end per `update` spreads the reload over frames. With 10
			// pending, it takes 10 updates and the log counts down from 9 to 0.
			TextureLoader.TextureParameter textureParameter = textures.remove(textures.size() - 1);
			textureParameter.texture.load(textureParameter.textureData);

			Gdx.app.log("vampirerunner", "ReloadingTextures - remaining: " + textures.size());

		} else {

			// Input is polled only after every texture is restored, so presses during reloading
			// are not seen.
			inputDevicesMonitor.update();

			if (inputDevicesMonitor.getButton(Actions.Back).isReleased() || inputDevicesMonitor.getButton(Actions.Continue).isReleased() || game.isForceResume()) {
				// Clearing the flag means the next pause waits for input again instead of resuming
				// at once.
				game.setForceResume(false);
				// Go back to the game
				Gdx.app.postRunnable(new Runnable() {

					@Override
					public void run() {
						// The runnable goes through `Gdx.app.postRunnable`, so the transition runs
						// on the application thread outside this `update` call.
						// `disposeCurrent(true)` disposes this pause state.
						game.transition(previousScreen).disposeCurrent(true).delayed(false).start();
					}
				});

			}
		}
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		// A fresh camera replaces the old one. The loading screen and previous state are resized
		// as well, so both are ready to draw at the new size.
		camera = new Libgdx2dCameraTransformImpl();
		loadingScreen.resize(width, height);
		previousScreen.resize(width, height);
	}

	@Override
	public void resume() {
		// When the app resumes, this hides the ad view, catches the back key and pauses the
		// underlying state so it stays frozen under the overlay.
		adMobView.hide();
		Gdx.input.setCatchBackKey(true);
		previousScreen.pause();
	}

}
