/*
 * Builds every shared object once in create and binds them by name into an Injector for the game
 * states, then switches between states through fading transitions. Each render advances the active
 * Transition, draws the current state, updates that state only once the switch has happened, and
 * then overlays the black fade and any toast. pause and resume both route to the super-pause state
 * and record the state that was showing as its previousScreen. A state is initialised the first
 * time a transition reaches it and stays in the initialized set until a transition disposes it.
 */
package com.caltalix.games.vampirerunner;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.caltalix.commons.admob.AdMobView;
import com.caltalix.commons.ads.interstitial.InterstitialAd;
import com.caltalix.commons.connectivity.ConnectionMonitor;
import com.caltalix.commons.connectivity.ConnectionStatus;
import com.caltalix.commons.gdx.GameState;
import com.caltalix.commons.gdx.audio.SoundPlayer;
import com.caltalix.commons.gdx.camera.Libgdx2dCamera;
import com.caltalix.commons.gdx.camera.Libgdx2dCameraTransformImpl;
import com.caltalix.commons.reflection.Injector;
import com.caltalix.commons.utils.BrowserUtils;
import com.caltalix.commons.utils.FacebookUtils;
import com.caltalix.commons.utils.GameVersion;
import com.caltalix.commons.utils.MailUtils;
import com.caltalix.commons.versions.ApplicationVersion;
import com.caltalix.commons.versions.LatestVersionClient;
import com.caltalix.games.vampirerunner.audio.MusicPlayer;
import com.caltalix.games.vampirerunner.configurations.InterstitialState;
import com.caltalix.games.vampirerunner.gamestates.MainMenuGameState;
import com.caltalix.games.vampirerunner.gamestates.PlaceholderGameState;
import com.caltalix.games.vampirerunner.gamestates.Scene2dDialogGameState;
import com.caltalix.games.vampirerunner.gamestates.SuperPauseGameState;
import com.caltalix.games.vampirerunner.ggs.GoogleGameServices;
import com.caltalix.games.vampirerunner.preferences.GamePreferences;
import com.caltalix.games.vampirerunner.resources.GameResources;
import com.caltalix.games.vampirerunner.scenes.BackgroundGameScene;
import com.caltalix.highscores.client.HighscoresServer;
import com.caltalix.highscores.client.User;
import com.caltalix.resources.ResourceManagerImpl;
import com.caltalix.util.concurrent.FutureProcessor;
import com.google.android.gms.games.GamesClient;

import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Game implements ApplicationListener {

	private static final String VERSION = "1.0.0";

	/**
	 * GamePreferences stores the constant's name, so renaming a constant makes an old saved value
	 * fail valueOf.
	 */
	public static enum BackgroundMode {
		Hd, Sd, Off
	}

	/**
	 * Static so BackgroundGameScene can read it without a reference to the game; create overwrites
	 * it from the preferences.
	 */
	public static BackgroundMode backgroundMode = BackgroundMode.Hd;

	public GameState mainMenuGameState, playGameState, instructionsGameState, highscoresGameState, highscoresDashboardGameState, aboutGameState, scene2dDialogGameState;

	public AssetManagerRestoreHack assetManagerRestoreHack;

	private GameState superPauseGameState;

	private final GoogleGameServices googleGameServices;
	private final FutureProcessor<User> registerUserFutureProcessor = new FutureProcessor<User>();
	private final FutureProcessor<ApplicationVersion> latestVersionFutureProcessor = new FutureProcessor<ApplicationVersion>();
	private HighscoresServer highscoresServer;
	private BackgroundGameScene backgroundGameScene;
	private ExecutorService executorService;
	private SpriteBatch spriteBatch;
	private final Libgdx2dCamera camera = new Libgdx2dCameraTransformImpl();
	private Sprite fadeSprite;
	private BitmapFont font;
	/**
	 * pause sets this to true unless the play state was showing; it is read through isForceResume.
	 */
	private boolean forceResume;

	/**
	 * Null until the first switchState; render and resize call it unchecked, so create must switch
	 * to a state before the first frame.
	 */
	private GameState current;
	/**
	 * switchState adds a state on its first arrival and removes it on disposal, so a disposed
	 * state gets init again the next time it is entered.
	 */
	private final Set<GameState> initialized = new HashSet<GameState>();
	private Transition transition;
	/**
	 * Reset to zero again at the switch, so fade-out and fade-in are each measured from zero.
	 */
	private float transitionTime;
	private String toastText;
	/**
	 * render subtracts the delta every frame and lets this go negative; any value at or below zero
	 * hides the toast.
	 */
	private float toastTime;

	public Game(GoogleGameServices googleGameServices) {
		this.googleGameServices = googleGameServices;
	}

	@Override
	public void create() {
		ResourceManagerImpl<String> resourceManager = new ResourceManagerImpl<String>();
		// Must come first, because the texts, sprites and music below are all looked up in this
		// manager.
		GameResources.load(resourceManager);

		ResourceBundle texts = resourceManager.getResourceValue(GameResources.Texts.All);
		// The toast texts are static fields of MainMenuGameState, so they are filled before that
		// state is built.
		MainMenuGameState.Texts.ToastReconnectedToServer = texts.getString("ToastReconnectedToServer");
		MainMenuGameState.Texts.ToastDisconnectedFromServer = texts.getString("ToastDisconnectedFromServer");
		MainMenuGameState.Texts.ToastNoConnectionWithServer = texts.getString("ToastNoConnectionWithServer");
		MainMenuGameState.Texts.ToastSignInGooglePlus = texts.getString("ToastSignInGooglePlus");

		spriteBatch = new SpriteBatch();
		font = new BitmapFont();
		fadeSprite = resourceManager.getResourceValue(GameResources.Sprites.WhiteRectangleSprite);
		assetManagerRestoreHack = new AssetManagerRestoreHack();
		Texture.setAssetManager(assetManagerRestoreHack);

		// Read before the states are built, so the volume, background mode and saved user are in
		// place when the states first run.
		GamePreferences gamePreferences = new GamePreferences(Gdx.app.getPreferences("vampirerunner"), VERSION);
		SoundPlayer soundPlayer = new SoundPlayer();
		soundPlayer.setVolume(gamePreferences.getAudioVolume());
		backgroundMode = gamePreferences.getBackgroundMode();
		backgroundGameScene = new BackgroundGameScene(resourceManager, spriteBatch);

		// A cached pool shared by the highscores client, the version check and anything bound to
		// executorService; dispose stops it with shutdownNow.
		executorService = Executors.newCachedThreadPool();
		highscoresServer = new HighscoresServer(executorService);
		highscoresServer.setCurrentUser(gamePreferences.getUser());
		ConnectionStatus connectionStatus = new ConnectionStatus();

		// The states built below draw on these named bindings, so every bind comes before the
		// getInstance and injectMembers calls.
		Injector injector = new Injector();
		injector.bind("game", this);
		injector.bind("injector", injector);
		injector.bind("resourceManager", resourceManager);
		injector.bind("spriteBatch", spriteBatch);
		injector.bind("soundPlayer", soundPlayer);
		injector.bind("musicPlayer", new MusicPlayer(resourceManager));
		injector.bind("adMobView", new AdMobView());
		injector.bind("interstitialAd", new InterstitialAd());
		injector.bind("interstitialState", new InterstitialState());
		injector.bind("connectionStatus", connectionStatus);
		injector.bind("connectionMonitor", new ConnectionMonitor(connectionStatus));
		injector.bind("browserUtils", new BrowserUtils());
		injector.bind("mailUtils", new MailUtils());
		injector.bind("facebookUtils", new FacebookUtils());
		injector.bind("gamePreferences", gamePreferences);
		injector.bind("gameVersion", new GameVersion());
		injector.bind("googleGameServices", googleGameServices);
		injector.bind("executorService", executorService);
		injector.bind("gameHelper", new VampireRunnerGameHelper(new GamesClient()));
		// The services object comes from the caller rather than from getInstance, so its members
		// are filled here.
		injector.injectMembers(googleGameServices);

		mainMenuGameState = injector.getInstance(MainMenuGameState.class);
		superPauseGameState = injector.getInstance(SuperPauseGameState.class);
		scene2dDialogGameState = injector.getInstance(Scene2dDialogGameState.class);
		// The remaining screens are PlaceholderGameState instances, each named after the screen it
		// stands in for.
		playGameState = placeholder(injector, "Play");
		instructionsGameState = placeholder(injector, "Instructions");
		highscoresGameState = placeholder(injector, "Highscores");
		highscoresDashboardGameState = placeholder(injector, "Highscores dashboard");
		aboutGameState = placeholder(injector, "About");

		final LatestVersionClient latestVersionClient = new LatestVersionClient(VERSION);
		// The version lookup runs on the pool; its future is kept in latestVersionFutureProcessor,
		// which getLatestVersionFutureProcessor exposes.
		latestVersionFutureProcessor.setFuture(executorService.submit(new Callable<ApplicationVersion>() {
			@Override
			public ApplicationVersion call() throws Exception {
				return latestVersionClient.getLatestVersion();
			}
		}));
		// A guest user is requested only when game services are unavailable and the preferences
		// held no saved user.
		if (!googleGameServices.isAvailable() && highscoresServer.getCurrentUser() == null)
			registerUserFutureProcessor.setFuture(highscoresServer.getNewGuestUser());

		// delayed(false) switches at once, so current is set before the first render call.
		transition(mainMenuGameState).delayed(false).start();
	}

	private GameState placeholder(Injector injector, String name) {
		PlaceholderGameState gameState = new PlaceholderGameState(name);
		injector.injectMembers(gameState);
		return gameState;
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		float delta = Gdx.graphics.getDeltaTime();
		float fade = 0f;
		// Example with fadeOut 0.25 and fadeIn 0.25 at 1/30 s frames: fade rises roughly 0.13,
		// 0.27 and so on until transitionTime reaches 0.25. At that point the state switches and
		// the time resets, and fade falls from 1 back to 0 over the next 0.25 s.
		if (transition != null) {
			transitionTime += delta;
			if (!transition.switched) {
				if (transitionTime >= transition.fadeOut)
					transition.switchState();
				else
					fade = transitionTime / transition.fadeOut;
			}
			// Checked again straight after a switch, so the switching frame already draws fade 1 -
			// 0/fadeIn = 1 instead of an unfaded frame.
			if (transition.switched) {
				if (transitionTime >= transition.fadeIn)
					transition = null;
				else
					fade = 1f - transitionTime / transition.fadeIn;
			}
		}

		// The current state is drawn on every frame, but its update runs only after the switch, so
		// a state that is fading out no longer reacts.
		current.render();
		if (transition == null || transition.switched)
			current.update();

		// Returning here skips begin and end entirely when there is neither a fade nor a toast.
		toastTime -= delta;
		if (fade <= 0f && toastTime <= 0f)
			return;
		float width = Gdx.graphics.getWidth();
		float height = Gdx.graphics.getHeight();
		spriteBatch.setProjectionMatrix(camera.getCombinedMatrix());
		spriteBatch.begin();
		if (fade > 0f) {
			// fade is the alpha of a black fill: 0 leaves the scene as drawn and 1 hides it.
			fadeSprite.setColor(0f, 0f, 0f, fade);
			fadeSprite.setBounds(0f, 0f, width, height);
			fadeSprite.draw(spriteBatch);
		}
		// The toast is wrapped and centred across the full width, with its top at one fifth of the
		// height: 96 px on a 480 px screen.
		if (toastTime > 0f)
			font.draw(spriteBatch, toastText, 0f, height * 0.2f, width, Align.center, true);
		spriteBatch.end();
	}

	@Override
	public void resize(int width, int height) {
		current.resize(width, height);
	}

	@Override
	public void pause() {
		// A second call, such as the one resume makes while already paused, must not record the
		// pause state as its own previous screen.
		if (current == superPauseGameState)
			return;
		// A transition still fading out is completed at once, so current is the state it was
		// heading to when it gets recorded below.
		if (transition != null && !transition.switched)
			transition.switchState();
		// Example: pausing during play leaves forceResume false; pausing on the main menu sets it
		// to true.
		forceResume = current != playGameState;
		superPauseGameState.getParameters().put("previousScreen", current);
		transition(superPauseGameState).delayed(false).start();
	}

	@Override
	public void resume() {
		// Invalidation requeues every managed texture through assetManagerRestoreHack, then pause
		// moves to the super-pause state. If that state is already current, pause returns and only
		// the invalidation happens.
		Texture.invalidateAllTextures(Gdx.app);
		pause();
	}

	@Override
	public void dispose() {
		executorService.shutdownNow();
	}

	/**
	 * Every state change is created here, which is what lets GameDriver record transitions by
	 * overriding it.
	 */
	public Transition transition(GameState next) {
		return new Transition(next);
	}

	public boolean isForceResume() {
		return forceResume;
	}

	public void setForceResume(boolean forceResume) {
		this.forceResume = forceResume;
	}

	public HighscoresServer getHighscoresServer() {
		return highscoresServer;
	}

	public FutureProcessor<User> getRegisterUserFutureProcessor() {
		return registerUserFutureProcessor;
	}

	public FutureProcessor<ApplicationVersion> getLatestVersionFutureProcessor() {
		return latestVersionFutureProcessor;
	}

	/**
	 * A later toast replaces an earlier one and restarts the timer.
	 */
	public void toast(String text, float seconds) {
		Gdx.app.log("vampirerunner", "Toast: " + text);
		toastText = text;
		toastTime = seconds;
	}

	public BackgroundGameScene getBackgroundGameScene() {
		return backgroundGameScene;
	}

	/**
	 * Builder for one state change. The defaults are no fades, no disposal, no restart and delayed
	 * true, and nothing happens until start.
	 */
	public class Transition {

		private final GameState next;
		private float fadeOut;
		private float fadeIn;
		private boolean disposeCurrent;
		private boolean restartNext;
		/**
		 * When true, the switch waits until render has run for fadeOut seconds; when false, start
		 * switches immediately.
		 */
		private boolean delayed = true;
		private boolean switched;

		private Transition(GameState next) {
			this.next = next;
		}

		public Transition fadeOut(float fadeOut) {
			this.fadeOut = fadeOut;
			return this;
		}

		public Transition fadeIn(float fadeIn) {
			this.fadeIn = fadeIn;
			return this;
		}

		public Transition disposeCurrent(boolean disposeCurrent) {
			this.disposeCurrent = disposeCurrent;
			return this;
		}

		public Transition restartNext(boolean restartNext) {
			this.restartNext = restartNext;
			return this;
		}

		public Transition delayed(boolean delayed) {
			this.delayed = delayed;
			return this;
		}

		public void start() {
			// Replaces any running transition; a replaced transition that had not switched yet
			// never enters its state.
			transition = this;
			transitionTime = 0f;
			if (!delayed)
				switchState();
		}

		/**
		 * The leaving state is paused, and disposed if asked, before the next state's init and
		 * resume run.
		 */
		private void switchState() {
			switched = true;
			transitionTime = 0f;
			if (current != null) {
				current.pause();
				if (disposeCurrent) {
					current.dispose();
					initialized.remove(current);
				}
			}
			current = next;
			// add returns false for a state that is already initialised; restartNext forces init
			// anyway. Re-entering the current state with disposeCurrent also re-inits it, because
			// it was just removed.
			boolean isNew = initialized.add(next);
			if (isNew || restartNext)
				next.init();
			next.resume();
		}
	}

}
