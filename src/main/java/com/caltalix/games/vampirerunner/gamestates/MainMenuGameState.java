/*
 * Builds and runs the main-menu game state: init lays out a GUI scaled from an 800x480 reference
 * layout, maps keys, installs handlers for the version check and guest registration, and preloads
 * an interstitial ad. Each frame, update polls those future processors, the GUI, the background
 * scene and the input monitor, while render advances the synchronizer and draws the background and
 * then the GUI. The side containers start off-screen; resume slides them in, and hideContainers
 * slides them out before each transition to another game state. The collaborator fields must be
 * set before init, because init dereferences game, soundPlayer, googleGameServices and
 * interstitialAd.
 */
package com.caltalix.games.vampirerunner.gamestates;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.caltalix.analytics.Analytics;
import com.caltalix.animation4j.transitions.Transitions;
import com.caltalix.animation4j.transitions.sync.Synchronizer;
import com.caltalix.commons.admob.AdMobView;
import com.caltalix.commons.admob.AdsParameters;
import com.caltalix.commons.ads.interstitial.InterstitialAd;
import com.caltalix.commons.connectivity.ConnectionMonitor;
import com.caltalix.commons.connectivity.ConnectionStatus;
import com.caltalix.commons.gdx.GameStateImpl;
import com.caltalix.commons.gdx.audio.SoundPlayer;
import com.caltalix.commons.gdx.camera.Libgdx2dCamera;
import com.caltalix.commons.gdx.camera.Libgdx2dCameraTransformImpl;
import com.caltalix.commons.gdx.gui.ButtonHandler;
import com.caltalix.commons.gdx.gui.Container;
import com.caltalix.commons.gdx.gui.Control;
import com.caltalix.commons.gdx.gui.GuiControls;
import com.caltalix.commons.gdx.gui.ImageButton;
import com.caltalix.commons.gdx.gui.Text;
import com.caltalix.commons.gdx.gui.ToggleableImageButton;
import com.caltalix.commons.gdx.gui.animation4j.converters.CommonInterpolationFunctions;
import com.caltalix.commons.gdx.gui.animation4j.converters.GuiConverters;
import com.caltalix.commons.gdx.scene2d.Actors;
import com.caltalix.commons.utils.BrowserUtils;
import com.caltalix.commons.utils.FacebookUtils;
import com.caltalix.commons.utils.GameVersion;
import com.caltalix.commons.utils.MailUtils;
import com.caltalix.commons.utils.Version;
import com.caltalix.commons.versions.ApplicationVersion;
import com.caltalix.componentsengine.input.InputDevicesMonitorImpl;
import com.caltalix.componentsengine.input.LibgdxInputMappingBuilder;
import com.caltalix.games.vampirerunner.Game;
import com.caltalix.games.vampirerunner.audio.MusicPlayer;
import com.caltalix.games.vampirerunner.configurations.InterstitialState;
import com.caltalix.games.vampirerunner.ggs.GoogleGameServices;
import com.caltalix.games.vampirerunner.preferences.GamePreferences;
import com.caltalix.highscores.client.User;
import com.caltalix.resources.Resource;
import com.caltalix.resources.ResourceManager;
import com.caltalix.util.concurrent.FutureHandler;
import com.caltalix.util.concurrent.FutureProcessor;

public class MainMenuGameState extends GameStateImpl {

	/**
	 * Control ids used both when building controls and when looking them up later with
	 * screen.findControl, so a renamed value must match in both places.
	 */
	private static class HudElements {
		public static final String PlayButton = "PlayButton";
		public static final String LeftContainer = "LeftContainer";
		public static final String RightContainer = "RightContainer";
		public static final String ProfileContainer = "ProfilesPanel";
		public static final String ProfileLabel = "ProfileLabel";
		public static final String HighscoresPanel = "HighscoresPanel";
		public static final String SoundButtonContainer = "SoundButtonPanel";
		public static final String BackgroundButtonContainer = "BackgroundButtonPanel";
		public static final String BackgroundHdButton = "BackgroundHdButton";
		public static final String BackgroundOffButton = "BackgroundOffButton";
		public static final String BackgroundSdButton = "BackgroundSdButton";
		public static final String MiddleContainer = "MiddleContainer";
	}

	/**
	 * Toast messages shown by openProfile (no server connection) and by resume (connection changes
	 * and the sign-in reminder).
	 */
	public static class Texts {
		public static String ToastReconnectedToServer = "Reconnected to scores server.";
		public static String ToastDisconnectedFromServer = "Disconnected from scores server.";
		public static String ToastNoConnectionWithServer = "Not connected to scores server.";
		public static String ToastSignInGooglePlus = "Sign in g+ to share your scores online.";
	}

	/**
	 * Source of every sprite, font and skin that init and the update dialog look up by name.
	 */
	ResourceManager<String> resourceManager;

	SpriteBatch spriteBatch;
	Libgdx2dCamera camera;

	/**
	 * Advances the position transitions that resume and hideContainers queue; render drives it
	 * once per frame with the frame delta.
	 */
	Synchronizer synchronizer;
	private Container screen;

	private InputDevicesMonitorImpl<String> inputDevicesMonitor;
	ConnectionMonitor connectionMonitor;
	/**
	 * Checked by openProfile; when it is unreachable and game services are unavailable, the
	 * profile screen is refused with a toast.
	 */
	ConnectionStatus connectionStatus;

	SoundPlayer soundPlayer;
	MusicPlayer musicPlayer;

	AdMobView adMobView;
	InterstitialAd interstitialAd;
	/**
	 * Decides, together with interstitialAd.isReady, whether an interstitial is shown before the
	 * app exits on the back key.
	 */
	InterstitialState interstitialState;

	Game game;
	FacebookUtils facebookUtils;
	BrowserUtils browserUtils;
	MailUtils mailUtils;
	GamePreferences gamePreferences;
	GameVersion gameVersion;

	GoogleGameServices googleGameServices;

	public void setResourceManager(ResourceManager<String> resourceManager) {
		this.resourceManager = resourceManager;
	}

	public void setGamePreferences(GamePreferences gamePreferences) {
		this.gamePreferences = gamePreferences;
	}

	@Override
	public void dispose() {
		// Only the camera reference is dropped; init builds a new camera and the whole GUI again
		// on the next start.
		camera = null;
	}

	@Override
	public void init() {
		// A fresh synchronizer per init discards any transitions still pending from a previous run
		// of this state.
		synchronizer = new Synchronizer();

		screen = new Container("screen", Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		camera = new Libgdx2dCameraTransformImpl(0, 0);

		// Positions use separate horizontal and vertical factors against 800x480, for example
		// 1280x720 gives scale 1.6 and scaleY 1.5; sizes use scaleY for both axes so sprites keep
		// their aspect ratio.
		final float scale = screen.getWidth() / 800f;
		final float scaleY = screen.getHeight() / 480f;

		// May be null when no user is registered yet; the profile label then shows a placeholder.
		final User user = game.getHighscoresServer().getCurrentUser();

		Container middleContainer = new Container(HudElements.MiddleContainer);
		// On 1280x720 this puts the play group at (640, 270), horizontally centred.
		middleContainer.setPosition(400f * scale, 180f * scaleY);
		screen.add(middleContainer);

		Sprite bigScrollContainerSprite = resourceManager.getResourceValue("BigScrollContainerSprite");
		Sprite playMiddleButtonSprite = resourceManager.getResourceValue("PlayMiddleButtonSprite");

		// The large scroll is the clickable area; the play sprite drawn over it has no handler, so
		// clicks land on this button.
		ImageButton startButton = GuiControls.imageButton(bigScrollContainerSprite).position(0.0f, 0.0f).center(0.5f, 0.5f) //
				.color(1f, 1f, 1f, 1f).size(192 * scaleY, 133.0f * scaleY).handler(new ButtonHandler() {
					@Override
					public void onReleased(Control control) {
						startGame();
					}
				}).build();

		ImageButton playButton = GuiControls.imageButton(playMiddleButtonSprite).id(HudElements.PlayButton).position(0.0f, 0.0f * scaleY).center(0.5f, 0.5f).color(1f, 1f, 1f, 1f)
				.size(43 * scaleY, 84.0f * scaleY).build();

		middleContainer.add(startButton);
		middleContainer.add(playButton);

		Sprite titleSprite = resourceManager.getResourceValue("TitleSprite");
		screen.add(GuiControls.imageButton(titleSprite).position(400f * scale, 250.0f * scaleY).center(0.5f, 0.0f).color(1f, 1f, 1f, 1f).size(322 * scaleY, 196f * scaleY).build());

		Container leftContainer = new Container(HudElements.LeftContainer);
		// Starts off the left edge (x = -480 on a 1600-wide screen); resume moves it to x = 0 and
		// hideContainers moves it back to this spot.
		leftContainer.setPosition(-300f * scale, 200f * scaleY);
		screen.add(leftContainer);

		// Holds the feedback button; it opens mail, or a web page if sending fails.
		Container mailPanel = new Container("SoundButtonPanel");
		mailPanel.setPosition(0 * scale, -60f * scaleY);
		leftContainer.add(mailPanel);

		mailPanel.add(GuiControls.imageButton(resourceManager.getResourceValue("ScrollButtonBackgroundLeftSprite")) //
				.position(0f, 0.0f * scaleY) //
				.center(0f, 0.5f) //
				.color(1f, 1f, 1f, 1f) //
				.size(79f * scaleY, 72.0f * scaleY) //
				.handler(new ButtonHandler() {
					@Override
					public void onReleased(Control control) {
						sendMail();
					}
				}).build());

		mailPanel.add(GuiControls.imageButton(resourceManager.getResourceValue("SendMailButtonSprite")) //
				.position(10f * scale, 0.0f * scaleY) //
				.center(0f, 0.5f) //
				.size(48f * scaleY, 31.0f * scaleY) //
				.build());

		Container soundPanel = new Container(HudElements.SoundButtonContainer);
		soundPanel.setPosition(0 * scale, 120f * scaleY);
		leftContainer.add(soundPanel);

		soundPanel.add(GuiControls.imageButton(resourceManager.getResourceValue("ScrollButtonBackgroundLeftSprite")) //
				.position(0f, 0.0f * scaleY) //
				.center(0f, 0.5f) //
				.color(1f, 1f, 1f, 1f) //
				.size(79f * scaleY, 72.0f * scaleY) //
				.build());

		Sprite soundEnabledButtonSprite = resourceManager.getResourceValue("SoundEnabledButtonSprite");
		Sprite soundDisabledButtonSprite = resourceManager.getResourceValue("SoundDisabledButtonSprite");

		// The toggle starts in the state matching the sound player, so the button shows the
		// current mute setting.
		soundPanel.add(GuiControls.toggleImageButton(soundEnabledButtonSprite, soundDisabledButtonSprite) //
				.position(10f * scale, 0.0f * scaleY) //
				.center(0f, 0.5f) //
				.enabled(!soundPlayer.isMuted()) //
				.size(soundEnabledButtonSprite.getWidth() * scaleY, soundEnabledButtonSprite.getHeight() * scaleY) //
				.handler(new ToggleableImageButton.ToggleHandler() {
					@Override
					public void onToggle(boolean value) {
						// Muting also pauses the menu music and unmuting resumes it; either way,
						// the resulting volume is written to preferences so the choice survives
						// restarts.
						if (!value) {
							Analytics.traker.trackPageView("/play/pause/disablesound", "/play/pause/disablesound", null);
							soundPlayer.mute();
							musicPlayer.pauseMenuMusic();
						} else {
							Analytics.traker.trackPageView("/play/pause/enablesound", "/play/pause/enablesound", null);
							soundPlayer.unmute();
							musicPlayer.resumeMenuMusic();
						}
						gamePreferences.saveAudioVolume(soundPlayer.getVolume());
					}
				}) //
				.build());

		Container backgroundPanel = new Container(HudElements.BackgroundButtonContainer);
		backgroundPanel.setPosition(0 * scale, 30f * scaleY);
		leftContainer.add(backgroundPanel);

		backgroundPanel.add(GuiControls.imageButton(resourceManager.getResourceValue("ScrollButtonBackgroundLeftSprite")) //
				.position(0f, 0.0f) //
				.center(0f, 0.5f) //
				.color(1f, 1f, 1f, 1f) //
				.size(79f * scaleY, 72.0f * scaleY) //
				.handler(new ButtonHandler() {
					@Override
					public void onReleased(Control control) {
						// cycles the background mode on every click: hd -> sd -> off -> hd

						if (Game.backgroundMode == Game.BackgroundMode.Hd) {
							Analytics.traker.trackPageView("/play/pause/background/sd", "/play/pause/background/sd", null);
							Game.backgroundMode = Game.BackgroundMode.Sd;
						} else if (Game.backgroundMode == Game.BackgroundMode.Sd) {
							Analytics.traker.trackPageView("/play/pause/background/off", "/play/pause/background/off", null);
							Game.backgroundMode = Game.BackgroundMode.Off;
						} else {
							Analytics.traker.trackPageView("/play/pause/background/hd", "/play/pause/background/hd", null);
							Game.backgroundMode = Game.BackgroundMode.Hd;
						}

						// The three mode sprites sit at the same position, and only the one
						// matching the new mode gets alpha 1, so exactly one is visible.
						ImageButton backgroundHdButton = (ImageButton) screen.findControl(HudElements.BackgroundHdButton);
						backgroundHdButton.setColor(1f, 1f, 1f, Game.backgroundMode == Game.BackgroundMode.Hd ? 1f : 0f);

						ImageButton backgroundSdButton = (ImageButton) screen.findControl(HudElements.BackgroundSdButton);
						backgroundSdButton.setColor(1f, 1f, 1f, Game.backgroundMode == Game.BackgroundMode.Sd ? 1f : 0f);

						ImageButton backgroundOffButton = (ImageButton) screen.findControl(HudElements.BackgroundOffButton);
						backgroundOffButton.setColor(1f, 1f, 1f, Game.backgroundMode == Game.BackgroundMode.Off ? 1f : 0f);
						// Saved after the visuals are updated, so the mode is kept across
						// sessions; the background scene reads the static Game.backgroundMode.
						gamePreferences.saveBackgroundMode(Game.backgroundMode);
					}
				}).build());

		// Initial alpha follows the current mode, so only one of these three stacked sprites is
		// visible when the menu opens.
		backgroundPanel.add(GuiControls.imageButton(resourceManager.getResourceValue("BackgroundHdButtonSprite")) //
				.id(HudElements.BackgroundHdButton) //
				.position(5f * scale, 0.0f) //
				.center(0f, 0.5f) //
				.color(1f, 1f, 1f, Game.backgroundMode == Game.BackgroundMode.Hd ? 1f : 0f) //
				.size(60f * scaleY, 32.0f * scaleY) //
				.build());

		backgroundPanel.add(GuiControls.imageButton(resourceManager.getResourceValue("BackgroundSdButtonSprite")) //
				.id(HudElements.BackgroundSdButton) //
				.position(5f * scale, 0.0f) //
				.center(0f, 0.5f) //
				.color(1f, 1f, 1f, Game.backgroundMode == Game.BackgroundMode.Sd ? 1f : 0f) //
				.size(60f * scaleY, 32.0f * scaleY) //
				.build());

		backgroundPanel.add(GuiControls.imageButton(resourceManager.getResourceValue("BackgroundDisabledButtonSprite")) //
				.id(HudElements.BackgroundOffButton) //
				.position(5f * scale, 0.0f) //
				.center(0f, 0.5f) //
				.color(1f, 1f, 1f, Game.backgroundMode == Game.BackgroundMode.Off ? 1f : 0f) //
				.size(60f * scaleY, 32.0f * scaleY) //
				.build());

		Container rightContainer = new Container(HudElements.RightContainer);
		// Starts off the right edge; resume slides it to x = 800*scale, the right screen edge,
		// where its buttons anchor with center(1, 0.5) so they lie inside the screen.
		rightContainer.setPosition(1100f * scale, 200f * scaleY);
		screen.add(rightContainer);

		Container aboutPanel = new Container();
		aboutPanel.setPosition(0, -60f * scaleY);
		rightContainer.add(aboutPanel);
		aboutPanel.add(GuiControls.imageButton(resourceManager.getResourceValue("ScrollButtonBackgroundRightSprite")) //
				.position(0f, 0.0f * scaleY) //
				.center(1f, 0.5f) //
				.color(1f, 1f, 1f, 1f) //
				.size(79f * scaleY, 72.0f * scaleY) //
				.handler(new ButtonHandler() {
					@Override
					public void onReleased(Control control) {
						aboutUsScreen();
					}
				}).build());

		// Decorative icon on top of the scroll; the scroll background underneath carries the about
		// handler.
		aboutPanel.add(GuiControls.imageButton(resourceManager.getResourceValue("MoreInfoButtonSprite")) //
				.position(-35f * scale, 0.0f * scaleY) //
				.center(0.5f, 0.5f) //
				.color(1f, 1f, 1f, 1f) //
				.size(23f * scaleY, 46.0f * scaleY) //
				.build());

		Container helpPanel = new Container();
		helpPanel.setPosition(0, 120f * scaleY);
		rightContainer.add(helpPanel);
		helpPanel.add(GuiControls.imageButton(resourceManager.getResourceValue("ScrollButtonBackgroundRightSprite")) //
				.position(0f, 0.0f * scaleY) //
				.center(1f, 0.5f) //
				.color(1f, 1f, 1f, 1f) //
				.size(79f * scaleY, 72.0f * scaleY) //
				.handler(new ButtonHandler() {
					@Override
					public void onReleased(Control control) {
						showInstructionScreen();
					}
				}) //
				.build());

		helpPanel.add(GuiControls.imageButton(resourceManager.getResourceValue("HelpButtonSprite")) //
				.position(-20f * scale, 0.0f * scaleY) //
				.center(1f, 0.5f) //
				.size(30f * scaleY, 48.0f * scaleY) //
				.build());

		Container highscoresPanel = new Container(HudElements.HighscoresPanel);
		highscoresPanel.setPosition(0, 30f * scaleY);
		rightContainer.add(highscoresPanel);

		highscoresPanel.add(GuiControls.imageButton(resourceManager.getResourceValue("ScrollButtonBackgroundRightSprite")) //
				.position(0f, 0.0f * scaleY) //
				.center(1f, 0.5f) //
				.color(1f, 1f, 1f, 1f) //
				.size(79f * scaleY, 72.0f * scaleY) //
				.handler(new ButtonHandler() {
					@Override
					public void onReleased(Control control) {
						highscoresScreen();
					}
				}) //
				.build());

		Sprite highscoresButtonSprite = resourceManager.getResourceValue("HighscoresButtonSprite");

		Vector2 size = new Vector2(50f * scaleY, 33.0f * scaleY);
		Vector2 position = new Vector2(-10f * scale, 0.0f * scaleY);

		// With game services, the leaderboard icon is drawn at 75% of its sprite size, scaled by
		// scaleY and flush with the right edge; otherwise the local highscores icon uses a fixed
		// 50x33 size offset 10 units left.
		if (googleGameServices.isAvailable()) {
			highscoresButtonSprite = resourceManager.getResourceValue("GoogleGameServicesButtonSprite");
			size = new Vector2(highscoresButtonSprite.getWidth() * 0.75f * scaleY, highscoresButtonSprite.getHeight() * 0.75f * scaleY);
			position = new Vector2(0f * scale, 0.0f * scaleY);
		}

		highscoresPanel.add(GuiControls.imageButton(highscoresButtonSprite) //
				.position(position.x, position.y) //
				.center(1f, 0.5f) //
				.size(size.x, size.y) //
				.build());

		// The profile panel exists only without game services; resume, hideContainers and
		// tryToRegisterNewUser depend on this, either by null-checking the panel or by skipping
		// registration.
		if (!googleGameServices.isAvailable()) {
			Container profilesPanel = new Container(HudElements.ProfileContainer);
			// y = 480*scaleY is the top screen edge, and center(0, 1) hangs the panel down from
			// it; hideContainers raises it to 680*scaleY, which is off-screen.
			profilesPanel.setPosition(0 * scale, 480f * scaleY);

			profilesPanel.add(GuiControls.imageButton(resourceManager.getResourceValue("ProfileContainerSprite")) //
					.position(0f, 0.0f * scaleY) //
					.center(0f, 1f) //
					.color(1f, 1f, 1f, 1f) //
					.size(303f * scaleY, 54.0f * scaleY) //
					.handler(new ButtonHandler() {
						@Override
						public void onReleased(Control control) {
							openProfile();
						}
					}).build());

			BitmapFont font = resourceManager.getResourceValue("ProfileFont");

			profilesPanel.add(GuiControls.label(user != null ? user.getName() : "Not logged") //
					.id(HudElements.ProfileLabel) //
					.position(150f * scaleY, -25f * scaleY) //
					.center(0.5f, 0.5f) //
					.color(0.6f, 0.0f, 0.0f, 1f) //
					.font(font) //
					.roundPosition(true) //
					.build());

			screen.add(profilesPanel);
		}

		inputDevicesMonitor = new InputDevicesMonitorImpl<String>();
		// The anonymous subclass registers mappings in its instance initializer, so the builder is
		// constructed only for that side effect: "play" is tied to Enter and Space, "back" to
		// Escape and the Android back key.
		new LibgdxInputMappingBuilder<String>(inputDevicesMonitor, Gdx.input) {
			{
				monitorKeys("play", Keys.ENTER, Keys.SPACE);
				monitorKeys("back", Keys.ESCAPE, Keys.BACK);
			}
		};

		Analytics.traker.trackPageView("/mainmenu/show", "/mainmenu/show", null);

		// Only installs the registration handler; the result arrives later through the processor
		// that update polls each frame.
		tryToRegisterNewUser();

		// The handler runs from update's call to the processor, so building the dialog and
		// switching states happen on the game loop's thread.
		game.getLatestVersionFutureProcessor().setFutureHandler(new FutureHandler<ApplicationVersion>() {
			@Override
			public void failed(Exception exception) {
				Gdx.app.error("vampirerunner", "Failed to retrieve latest game version.", exception);
			}

			@Override
			public void done(final ApplicationVersion applicationVersion) {

				// Compares against the last version stored in preferences; after "Don't ask again"
				// this equals the latest version, and since greaterOrEqualThan then holds, the
				// dialog stays hidden.
				String gameVersionNumber = gamePreferences.getLastCheckedVersion();

				try {
					Version currentVersion = new Version(gameVersionNumber);
					Version latestVersion = new Version(applicationVersion.getVersionNumber());

					if (!currentVersion.greaterOrEqualThan(latestVersion)) {

						// The dialog body is the new version number followed by one change-log
						// entry per line.
						StringBuilder text = new StringBuilder(applicationVersion.getVersionNumber());

						for (String changeLogEntry : applicationVersion.getChangeLog()) {
							text.append("\n");
							text.append(changeLogEntry);
						}

						String[] texts = new String[] { text.toString() };
						Resource<Skin> skinResource = resourceManager.get("DefaultSkin");

						Actors.DialogListener dialogListener = new Actors.DialogListener() {
							@Override
							public void optionSelected(int option) {
								// Option 0 is tracked as Yes and opens the store page; 2 is
								// tracked as Never and stores the version; 1 is tracked as Later
								// and only logs. Each choice then returns to the main menu,
								// disposing the dialog state.
								if (option == 0) {
									Analytics.traker.trackEvent("/update", "Yes", "Yes");
									Gdx.app.log("vampirerunner", "User accepted update with update now.");
									browserUtils.open("market://details?id=com.caltalix.games.vampirerunner");
								} else if (option == 2) {
									Analytics.traker.trackEvent("/update", "Never", "Never");
									gamePreferences.saveLastCheckedVersion(applicationVersion.getVersionNumber());
									Gdx.app.log("vampirerunner", "User declined update with don't ask again");
								} else if (option == 1) {
									Analytics.traker.trackEvent("/update", "Later", "Later");
									Gdx.app.log("vampirerunner", "User declined update with later.");
								}
								game.transition(game.mainMenuGameState).fadeOut(0.5f).disposeCurrent(true).start();
							}

						};

						Actor dialogActor = Actors.threeOptionsDialog(texts, dialogListener, "New version available", "Update now", "Later", "Don't ask again", skinResource.get());

						// The dialog state receives its actor and return screen through its
						// parameter map before the transition, and the menu itself is disposed on
						// the way out.
						game.scene2dDialogGameState.getParameters().put("actor", dialogActor);
						game.scene2dDialogGameState.getParameters().put("previousScreen", game.mainMenuGameState);
						game.transition(game.scene2dDialogGameState).fadeOut(0.5f).disposeCurrent(true).start();

					} else {
						// current version is most recent
						Gdx.app.log("vampirerunner", "No new version available.");
					}
				} catch (NumberFormatException e) {
					Gdx.app.log("vampirerunner", "Failed to create Version from gameVersion.", e);
				}
			}
		});

		// Loading early gives the ad time to be ready when the back key asks for it in update.
		if (!interstitialAd.isReady()) interstitialAd.load();
	}

	private void tryToRegisterNewUser() {

		// With game services, users are not registered on the scores server, and there is no
		// profile label to update.
		if (!googleGameServices.isAvailable()) {
			game.getRegisterUserFutureProcessor().setFutureHandler(new FutureHandler<User>() {
				@Override
				public void failed(Exception exception) {
					Gdx.app.error("vampirerunner", "Failed to get a new user.", exception);
				}

				@Override
				public void done(User user) {
					// The new user becomes the current user and is persisted, and then the label
					// is updated; the label exists because this handler is installed only without
					// game services.
					game.getHighscoresServer().setCurrentUser(user);
					gamePreferences.saveUser(user);

					Text profileLabel = (Text) screen.findControl(HudElements.ProfileLabel);
					profileLabel.setText(user.getName());
				}
			});
		}
	}

	private void openProfile() {

		// With no user, a guest is first registered and this method runs again from the handler;
		// with a user, it goes straight to the dashboard.
		User user = game.getHighscoresServer().getCurrentUser();

		if (user == null) {

			FutureProcessor<User> registerUserFutureProcessor = game.getRegisterUserFutureProcessor();

			// Set on the same processor that tryToRegisterNewUser uses, and it calls openProfile
			// again after storing the user, so the second call takes the dashboard branch.
			registerUserFutureProcessor.setFutureHandler(new FutureHandler<User>() {
				@Override
				public void done(User user) {
					game.getHighscoresServer().setCurrentUser(user);
					gamePreferences.saveUser(user);
					openProfile();
				}

				@Override
				public void failed(Exception exception) {
					Gdx.app.error("vampirerunner", "Failed to get a new user.", exception);
				}
			});

			// Starting a new guest request only when none is in flight keeps repeated taps from
			// issuing several registrations.
			if (!registerUserFutureProcessor.isWorking()) {
				registerUserFutureProcessor.setFuture(game.getHighscoresServer().getNewGuestUser());
			}

		} else {

			// The dashboard needs either a reachable scores server or game services; otherwise
			// only a three-second toast is shown.
			if (!connectionStatus.isReachable() && !googleGameServices.isAvailable()) {
				game.toast(Texts.ToastNoConnectionWithServer, 3f);
				return;
			}

			game.highscoresDashboardGameState.getParameters().put("previousScreen", game.mainMenuGameState);
			// The dashboard is restarted, so it reads the previousScreen parameter set just above,
			// and the menu slides its containers out in parallel.
			game.transition(game.highscoresDashboardGameState).restartNext(true).start();

			hideContainers();
		}
	}

	private void startGame() {
		Analytics.traker.trackPageView("/mainmenu/start", "/mainmenu/start", null);
		// On the first start, the instructions screen comes first and leads on to play; the flag
		// is cleared right away, so later starts go straight to the play state.
		if (gamePreferences.isFirstTime()) {
			game.instructionsGameState.getParameters().put("nextScreen", game.playGameState);
			game.instructionsGameState.getParameters().put("previousScreen", game.mainMenuGameState);
			game.transition(game.instructionsGameState) //
					.disposeCurrent(true) //
					.restartNext(true) //
					.fadeOut(0.25f) //
					.fadeIn(0.25f) //
					.start();
			gamePreferences.saveFirstTime(false);
			hideContainers();
		} else {
			game.transition(game.playGameState) //
					.disposeCurrent(true) //
					.restartNext(true) //
					.fadeOut(0.25f) //
					.fadeIn(0.25f) //
					.start();
			hideContainers();
		}
	}

	private void highscoresScreen() {
		// Game-services paths open external UI and do not change state, so the containers stay
		// visible; only the local highscores path transitions and hides them.
		if (googleGameServices.isAvailable()) {
			if (googleGameServices.isSignedIn())
				googleGameServices.showLeaderboards();
			else
				googleGameServices.showSignIn();
		} else {
			Analytics.traker.trackPageView("/mainmenu/highscore", "/mainmenu/highscore", null);
			game.highscoresGameState.getParameters().put("previousScreen", game.mainMenuGameState);
			game.transition(game.highscoresGameState).fadeOut(0.25f).fadeIn(0.25f).start();
			hideContainers();
		}
	}

	private void aboutUsScreen() {
		Analytics.traker.trackPageView("/mainmenu/about", "/mainmenu/about", null);
		game.transition(game.aboutGameState).fadeOut(0.25f).fadeIn(0.25f).start();
		hideContainers();
	}

	private void showInstructionScreen() {
		Analytics.traker.trackPageView("/mainmenu/instructions", "/mainmenu/instructions", null);
		// Instructions opened from here return to the menu on both continue and back, unlike the
		// first-run path, which continues to play.
		game.instructionsGameState.getParameters().put("nextScreen", game.mainMenuGameState);
		game.instructionsGameState.getParameters().put("previousScreen", game.mainMenuGameState);
		game.transition(game.instructionsGameState).fadeOut(0.25f).fadeIn(0.25f).start();
		hideContainers();
	}

	private void sendMail() {
		Analytics.traker.trackPageView("/mainmenu/sendMail", "/mainmenu/sendMail", null);
		// Any exception from reading the user or sending mail opens the feedback web page instead,
		// including the case where the current user is null and getName throws.
		try {
			User user = game.getHighscoresServer().getCurrentUser();
			mailUtils.send("feedback@studio.example", "Comments about Vampire Runner from " + user.getName(), "");
		} catch (Exception e) {
			browserUtils.open("http://blog.studio.example/games/vampirerunner/");
		}
	}

	@Override
	public void render() {

		// Transitions are stepped before drawing, so container positions for this frame are
		// applied before screen.draw.
		synchronizer.synchronize(getDelta());

		// The background scene is drawn first, so the GUI batch renders on top of it.
		game.getBackgroundGameScene().render();

		// The camera matrix is applied before begin so the batch draws in screen pixel
		// coordinates.
		spriteBatch.setProjectionMatrix(camera.getCombinedMatrix());
		spriteBatch.begin();
		screen.draw(spriteBatch);
		spriteBatch.end();
	}

	@Override
	public void update() {
		// update loading handlers
		game.getRegisterUserFutureProcessor().update();
		game.getLatestVersionFutureProcessor().update();

		screen.update();
		game.getBackgroundGameScene().update(getDeltaInMs());

		inputDevicesMonitor.update();

		// Releasing Enter or Space starts the game exactly like the big play button.
		if (inputDevicesMonitor.getButton("play").isReleased()) startGame();
		if (inputDevicesMonitor.getButton("back").isReleased()) {
			// The interstitial is shown only when already loaded and the state allows it; the app
			// exits either way.
			if (interstitialAd.isReady() && interstitialState.shouldShowOnClose()) interstitialAd.show();
			Gdx.app.exit();
		}
	}

	@Override
	public void resume() {
		// Catching the back key keeps Android from closing the app directly, so the "back" mapping
		// in update handles it.
		Gdx.input.setCatchBackKey(true);
		adMobView.show(new AdsParameters().verticalAlign(2).horizontalAlign(3));
		// Menu music resumes and game music pauses only when unmuted; when muted, both are left as
		// they are.
		if (!soundPlayer.isMuted()) {
			musicPlayer.resumeMenuMusic();
			musicPlayer.pauseGameMusic();
		}

		float referenceWidth = 800f;
		float referenceHeight = 480f;

		float widthScale = screen.getWidth() / referenceWidth;
		float heightScale = screen.getHeight() / referenceHeight;

		// Null when game services are available, since init then never builds the profile panel.
		Container profilesPanel = (Container) screen.findControl(HudElements.ProfileContainer);
		if (profilesPanel != null) {
			Text profileLabel = (Text) screen.findControl(HudElements.ProfileLabel);
			User user = game.getHighscoresServer().getCurrentUser();

			// Refreshes the label with a user that may have been registered while another screen
			// was active.
			if (user != null) {
				profileLabel.setText(user.getName());
				System.out.println("changing user to " + user.getName());
			}

			// Each resume slides the panels in over 0.25 s: profile down to the top edge, left to
			// x = 0, right to the right edge; these are the mirror positions of hideContainers.
			synchronizer.transition(Transitions.transition(profilesPanel, GuiConverters.controlPositionConverter) //
					.end(0.25f, 0f * widthScale, 480f * heightScale) //
					.functions(CommonInterpolationFunctions.easeInEaseIn) //
					.build());
		}

		Container leftContainer = (Container) screen.findControl(HudElements.LeftContainer);
		synchronizer.transition(Transitions.transition(leftContainer, GuiConverters.controlPositionConverter) //
				.end(0.25f, 0f * widthScale, 200f * heightScale) //
				.functions(CommonInterpolationFunctions.easeInEaseIn) //
				.build());

		Container rightContainer = (Container) screen.findControl(HudElements.RightContainer);
		synchronizer.transition(Transitions.transition(rightContainer, GuiConverters.controlPositionConverter) //
				.end(0.25f, 800f * widthScale, 200f * heightScale) //
				.functions(CommonInterpolationFunctions.easeInEaseIn) //
				.build());

		// The monitor is updated once per resume, and the toasts report only a change since the
		// last check, not the steady state.
		connectionMonitor.update();

		if (!googleGameServices.isAvailable()) {
			if (connectionMonitor.wasConnected())
				game.toast(Texts.ToastReconnectedToServer, 3f);
			else if (connectionMonitor.wasDisconnected()) game.toast(Texts.ToastDisconnectedFromServer, 3f);
		} else {
			// With game services, the only notice is a sign-in reminder, shown on each resume
			// while the user is signed out.
			if (!googleGameServices.isSignedIn()) game.toast(Texts.ToastSignInGooglePlus, 3f);
		}
	}

	/**
	 * Slides the panels back to their init positions over 0.25 s, easing out; callers invoke it
	 * right after starting a transition, so the slide plays during the fade.
	 */
	private void hideContainers() {

		float referenceWidth = 800f;
		float referenceHeight = 480f;

		// The factors are derived again from the screen size so the targets match init; for
		// example, the left container goes to -300*widthScale.
		float widthScale = screen.getWidth() / referenceWidth;
		float heightScale = screen.getHeight() / referenceHeight;

		Container profilesPanel = (Container) screen.findControl(HudElements.ProfileContainer);

		// The profile panel is moved only when it exists, which is when game services are
		// unavailable.
		if (profilesPanel != null) {
			synchronizer.transition(Transitions.transition(profilesPanel, GuiConverters.controlPositionConverter) //
					.end(0.25f, 0f * widthScale, 680f * heightScale) //
					.functions(CommonInterpolationFunctions.easeOutEaseOut) //
					.build());
		}

		Container leftContainer = (Container) screen.findControl(HudElements.LeftContainer);
		synchronizer.transition(Transitions.transition(leftContainer, GuiConverters.controlPositionConverter) //
				.end(0.25f, -300f * widthScale, 200f * heightScale) //
				.functions(CommonInterpolationFunctions.easeOutEaseOut) //
				.build());

		Container rightContainer = (Container) screen.findControl(HudElements.RightContainer);
		synchronizer.transition(Transitions.transition(rightContainer, GuiConverters.controlPositionConverter) //
				.end(0.25f, 1100f * widthScale, 200f * heightScale) //
				.functions(CommonInterpolationFunctions.easeOutEaseOut) //
				.build());
	}

}
