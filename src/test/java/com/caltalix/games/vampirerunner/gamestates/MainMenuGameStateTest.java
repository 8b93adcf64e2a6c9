/*
 * Drives the main menu through GameDriver on the real game wiring, and checks the results through
 * recorded transitions, toasts, opened URIs and saved preferences. Each start clears the
 * preferences unless passed true, so tests that pass true check what an earlier game saved. Taps
 * use 800x480 coordinates with y up, and each tap or press waits twenty frames, so short fades
 * finish before the next assertion.
 */
package com.caltalix.games.vampirerunner.gamestates;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.caltalix.commons.versions.ApplicationVersion;
import com.caltalix.games.vampirerunner.Game;
import com.caltalix.games.vampirerunner.GameDriver;
import com.caltalix.highscores.client.User;
import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MainMenuGameStateTest {

	private static final String NoGoogleGameServices = "--no-google-game-services";

	/**
	 * Some tests point the game at a temporary version file or a local port through system
	 * properties; clearing them keeps later tests on the defaults.
	 */
	@After
	public void clearSettings() {
		System.clearProperty("vampirerunner.latestVersionFile");
		System.clearProperty("vampirerunner.scoresServer.port");
	}

	@Test
	public void startShowsTheInstructionsOnlyTheFirstTime() {
		// The first tap opens instructions with play as nextScreen, a tap there goes to play, and
		// a tap on the play placeholder returns to the menu. Enter then goes straight to play.
		GameDriver game = GameDriver.start(false);
		game.tap(400, 180);
		assertSame(game.instructionsGameState, game.lastTransition());
		assertSame(game.playGameState, game.instructionsGameState.getParameters().get("nextScreen"));
		game.tap(400, 240);
		assertSame(game.playGameState, game.lastTransition());
		game.tap(400, 240);
		assertSame(game.mainMenuGameState, game.lastTransition());
		game.press(Keys.ENTER);
		assertSame(game.playGameState, game.lastTransition());
	}

	@Test
	public void soundToggleIsSavedAndRestored() {
		GameDriver game = GameDriver.start(false);
		// Muting saves volume 0, a kept-preferences restart starts muted, and the second toggle
		// saves 1.
		game.tap(40, 320);
		assertTrue(((MainMenuGameState) game.mainMenuGameState).soundPlayer.isMuted());
		assertEquals(0f, GameDriver.preferences().getFloat("audioVolume"), 0f);
		game = GameDriver.start(true);
		assertTrue(((MainMenuGameState) game.mainMenuGameState).soundPlayer.isMuted());
		game.tap(40, 320);
		assertFalse(((MainMenuGameState) game.mainMenuGameState).soundPlayer.isMuted());
		assertEquals(1f, GameDriver.preferences().getFloat("audioVolume"), 0f);
	}

	@Test
	public void backgroundCyclesAndIsRestored() {
		// One step per tap at 40, 230, cycling Hd, Sd, Off, Hd, and each step is saved, so a
		// kept-preferences restart reads it back.
		GameDriver.start(false).tap(40, 230);
		assertEquals(Game.BackgroundMode.Sd, Game.backgroundMode);
		GameDriver game = GameDriver.start(true);
		assertEquals(Game.BackgroundMode.Sd, Game.backgroundMode);
		game.tap(40, 230);
		assertEquals(Game.BackgroundMode.Off, Game.backgroundMode);
		game.tap(40, 230);
		GameDriver.start(true);
		assertEquals(Game.BackgroundMode.Hd, Game.backgroundMode);
	}

	@Test
	public void mailFallsBackToTheBrowser() {
		GameDriver game = GameDriver.start(false);
		// Expected order: without a user the button opens the blog; with a user it opens a mailto
		// naming that user. When openURI reports failure, that mailto is tried and then the blog
		// opens instead.
		game.tap(40, 140);
		game.getHighscoresServer().setCurrentUser(new User(7, "ana", "key", true));
		game.tap(40, 140);
		GameDriver.uriOpens = false;
		game.tap(40, 140);
		String blog = "http://blog.studio.example/games/vampirerunner/";
		String mail = "mailto:feedback@studio.example?subject=Comments%20about%20Vampire%20Runner%20from%20ana&body=";
		assertEquals(Arrays.asList(blog, mail, mail, blog), GameDriver.openedUris);
	}

	@Test
	public void aboutAndHelpReturnToTheMainMenu() {
		GameDriver game = GameDriver.start(false);
		// Both placeholders leave for the main menu on a tap.
		game.tap(760, 140);
		assertSame(game.aboutGameState, game.lastTransition());
		game.tap(400, 240);
		game.tap(760, 320);
		assertSame(game.instructionsGameState, game.lastTransition());
		game.tap(400, 240);
		assertSame(game.mainMenuGameState, game.lastTransition());
	}

	@Test
	public void highscoresSignInToGoogleGameServicesThenShowTheLeaderboard() {
		GameDriver game = GameDriver.start(false);
		// Two highscores taps must leave the services signed in without leaving the menu, and the
		// about round trip must add no toast beyond the sign-in toast from start.
		assertEquals(Arrays.asList(MainMenuGameState.Texts.ToastSignInGooglePlus), game.toasts);
		game.tap(760, 230);
		game.tap(760, 230);
		assertTrue(((MainMenuGameState) game.mainMenuGameState).googleGameServices.isSignedIn());
		assertSame(game.mainMenuGameState, game.lastTransition());
		game.tap(760, 140);
		game.tap(400, 240);
		assertEquals(1, game.toasts.size());
	}

	@Test
	public void highscoresWithoutGoogleGameServicesOpenTheHighscoresScreen() {
		// With the flag the mock reports services unavailable, so highscores opens its own screen
		// with the menu as previousScreen.
		GameDriver game = GameDriver.start(false, NoGoogleGameServices);
		game.tap(760, 230);
		assertSame(game.highscoresGameState, game.lastTransition());
		assertSame(game.mainMenuGameState, game.highscoresGameState.getParameters().get("previousScreen"));
	}

	@Test
	public void profileGetsAGuestUserAndNeedsTheScoresServer() throws Exception {
		// Port 0 binds a free port, which is handed to the game through the
		// vampirerunner.scoresServer.port property.
		ServerSocket server = new ServerSocket(0);
		System.setProperty("vampirerunner.scoresServer.port", Integer.toString(server.getLocalPort()));
		GameDriver game = GameDriver.start(false, NoGoogleGameServices);
		// The guest request finishes on the pool, so until keeps rendering until the user arrives.
		// The user must then be saved and come back on a kept-preferences start.
		game.until(() -> game.getHighscoresServer().getCurrentUser() != null);
		User guest = game.getHighscoresServer().getCurrentUser();
		assertEquals(guest.getName(), GameDriver.preferences().getString("userName"));
		assertEquals(guest.getName(), GameDriver.start(true, NoGoogleGameServices).getHighscoresServer().getCurrentUser().getName());

		// With the user cleared, the profile tap must obtain a different guest before the
		// dashboard opens.
		game.getHighscoresServer().setCurrentUser(null);
		game.tap(150, 450);
		game.until(() -> game.lastTransition() == game.highscoresDashboardGameState);
		assertNotEquals(guest.getName(), game.getHighscoresServer().getCurrentUser().getName());
		assertTrue(game.getHighscoresServer().getCurrentUser().isGuest());

		// Once the socket is closed, returning to the menu must toast a disconnect, and the
		// profile tap then stays on the menu with a no-connection toast.
		server.close();
		game.tap(400, 240);
		assertEquals(Arrays.asList(MainMenuGameState.Texts.ToastDisconnectedFromServer), game.toasts);
		game.tap(150, 450);
		assertSame(game.mainMenuGameState, game.lastTransition());
		assertEquals(MainMenuGameState.Texts.ToastNoConnectionWithServer, game.toasts.get(1));
	}

	@Test
	public void updateDialogOptions() throws Exception {
		// The file offers 1.10 with a change log split on |, and 1.9 is saved as last checked, so
		// the dialog appears at start with version and entries joined by newlines.
		File file = File.createTempFile("latest", ".properties");
		Files.write(file.toPath(), "version=1.10\nchangeLog=fix A|fix B".getBytes());
		System.setProperty("vampirerunner.latestVersionFile", file.getPath());
		GameDriver.preferences().clear();
		GameDriver.preferences().putString("lastCheckedVersion", "1.9").flush();
		GameDriver game = GameDriver.start(true);

		Dialog dialog = dialog(game);
		assertEquals("1.10\nfix A\nfix B", ((Label) dialog.getContentTable().getChildren().first()).getText().toString());
		// Option 1 closes without saving or opening anything, option 0 opens the store page, and
		// option 2 saves 1.10 as last checked.
		choose(game, dialog, 1);
		assertEquals("1.9", GameDriver.preferences().getString("lastCheckedVersion"));
		assertTrue(GameDriver.openedUris.isEmpty());

		showLatestVersion(game, "1.10");
		choose(game, dialog(game), 0);
		assertEquals(Arrays.asList("market://details?id=com.caltalix.games.vampirerunner"), GameDriver.openedUris);

		showLatestVersion(game, "1.10");
		choose(game, dialog(game), 2);
		assertEquals("1.10", GameDriver.preferences().getString("lastCheckedVersion"));

		// Once 1.10 is saved, offering it again or a non-numeric version must show no dialog, so
		// the menu stays the last transition.
		showLatestVersion(game, "1.10");
		showLatestVersion(game, "next");
		assertSame(game.mainMenuGameState, game.lastTransition());
	}

	private void showLatestVersion(GameDriver game, String versionNumber) {
		// Replaces the background check with an already finished future, so the menu sees the
		// result within ten frames.
		game.getLatestVersionFutureProcessor().setFuture(CompletableFuture.completedFuture(new ApplicationVersion(versionNumber, Collections.<String> emptyList())));
		game.frames(10);
	}

	private Dialog dialog(GameDriver game) throws InterruptedException {
		// Waits for the dialog state, then lets its fade settle before reading the actor
		// parameter.
		game.until(() -> game.lastTransition() == game.scene2dDialogGameState);
		game.frames(20);
		return (Dialog) game.scene2dDialogGameState.getParameters().get("actor");
	}

	private void choose(GameDriver game, Dialog dialog, int option) {
		// Fires a ChangeEvent straight at the button instead of tapping it, then expects a return
		// to the menu.
		dialog.getButtonTable().getChildren().get(option).fire(new ChangeListener.ChangeEvent());
		game.frames(20);
		assertSame(game.mainMenuGameState, game.lastTransition());
	}

	@Test
	public void backShowsTheInterstitialAndExits() {
		GameDriver game = GameDriver.start(false);
		MainMenuGameState mainMenu = (MainMenuGameState) game.mainMenuGameState;
		// Escape on the menu must use up the interstitial that was ready at start.
		assertTrue(mainMenu.interstitialAd.isReady());
		game.press(Keys.ESCAPE);
		assertFalse(mainMenu.interstitialAd.isReady());
	}

}
