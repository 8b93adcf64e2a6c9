/*
 * Test harness that subclasses Game. Its static block replaces the headless backend's GL,
 * graphics, input and net with stubs once per JVM, and each instance records every transition
 * target and toast text while still passing them on to Game. start builds a game the way
 * DesktopLauncher does. frames, tap, press and until advance it one render at a time, running
 * queued runnables before each render.
 */
package com.caltalix.games.vampirerunner;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.caltalix.commons.gdx.GameState;
import com.caltalix.games.vampirerunner.ggs.GoogleGameServices;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/**
 * Runs the game on the test's thread over the headless backend: an 800x480 screen, 1/30 s frames, a GL that
 * compiles every shader, and input, browser and mail that the test drives and reads.
 */
public class GameDriver extends Game {

	/**
	 * Static because the mock input and net read them, so they are shared across games; start
	 * resets only openedUris and uriOpens.
	 */
	public static final Set<Integer> keys = new HashSet<Integer>();
	public static final List<String> openedUris = new ArrayList<String>();
	public static boolean touched, uriOpens = true;
	static int touchX, touchY;

	public final List<GameState> transitions = new ArrayList<GameState>();
	public final List<String> toasts = new ArrayList<String>();

	static {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		config.preferencesDirectory = ".prefs-vampirerunner-test/";
		// The backend runs an empty listener, so only frames ever drives this game.
		new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		// Every GL call returns 1 for int, false for boolean, an empty String for String and null
		// otherwise. Shader and program status queries also write 1 into the buffer, so compiling
		// and linking report success.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] { GL20.class }, (proxy, method, args) -> {
			if (method.getName().matches("glGet(Shader|Program)iv") && ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS))
				((IntBuffer) args[2]).put(0, 1);
			Class<?> type = method.getReturnType();
			return type == int.class ? 1 : type == boolean.class ? false : type == String.class ? "" : null;
		});
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return 800;
			}

			@Override
			public int getHeight() {
				return 480;
			}

			@Override
			public float getDeltaTime() {
				// A fixed delta makes timings exact: a 0.25 s fade switches on its eighth frame.
				return 1 / 30f;
			}
		};
		Gdx.input = new MockInput() {
			@Override
			public boolean isTouched() {
				return touched;
			}

			@Override
			public boolean isTouched(int pointer) {
				return pointer == 0 && touched;
			}

			@Override
			public int getX() {
				return touchX;
			}

			@Override
			public int getY() {
				return touchY;
			}

			@Override
			public boolean isKeyPressed(int key) {
				// ANY_KEY counts as held whenever the keys set is not empty.
				return key == Keys.ANY_KEY ? !keys.isEmpty() : keys.contains(key);
			}
		};
		Gdx.net = new HeadlessNet(config) {
			@Override
			public boolean openURI(String uri) {
				// Every URI is recorded, even when uriOpens makes the call report failure.
				openedUris.add(uri);
				return uriOpens;
			}
		};
	}

	public final GoogleGameServices googleGameServices;

	private GameDriver(GoogleGameServices googleGameServices) {
		super(googleGameServices);
		this.googleGameServices = googleGameServices;
	}

	/** Clears the saved preferences, unless keepPreferences; then creates the game as the launcher does with args. */
	public static GameDriver start(boolean keepPreferences, String... args) {
		// Clearing these preferences empties the same store the game reads under vampirerunner.
		if (!keepPreferences)
			preferences().clear();
		openedUris.clear();
		uriOpens = true;
		GameDriver game = new GameDriver(DesktopLauncher.googleGameServices(args));
		game.create();
		// Lets the main menu run its first updates before the test acts.
		game.frames(10);
		return game;
	}

	public static Preferences preferences() {
		return Gdx.app.getPreferences("vampirerunner");
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			((HeadlessApplication) Gdx.app).executeRunnables();
			render();
		}
	}

	/** Touches and lets go at x, y of the 800x480 screen, y up, then lets the game settle. */
	public void tap(float x, float y) {
		touchX = (int) x;
		// Test y runs upward and screen y downward: for example, y 180 becomes 300.
		touchY = (int) (480 - y);
		touched = true;
		// One frame touched, then twenty released frames, enough for a 0.25 s fade-out and fade-in
		// of about sixteen frames to finish.
		frames(1);
		touched = false;
		frames(20);
	}

	public void press(int key) {
		keys.add(key);
		frames(1);
		keys.remove(key);
		frames(20);
	}

	/** Renders frames until the condition holds, for work done on other threads. */
	public void until(BooleanSupplier condition) throws InterruptedException {
		// Gives up after 500 rounds of a 10 ms sleep plus one frame, about five seconds of
		// sleeping.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			frames(1);
		}
		if (!condition.getAsBoolean())
			fail("timed out");
	}

	/**
	 * start's create always records the main menu, so after start this list is never empty.
	 */
	public GameState lastTransition() {
		return transitions.get(transitions.size() - 1);
	}

	@Override
	public Transition transition(GameState next) {
		transitions.add(next);
		return super.transition(next);
	}

	@Override
	public void toast(String text, float seconds) {
		toasts.add(text);
		super.toast(text, seconds);
	}

}
