/*
 * Starts the desktop build: an 800x480 window running Game, whose game-services object is chosen
 * from the first command-line argument.
 */
package com.caltalix.games.vampirerunner;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.caltalix.games.vampirerunner.ggs.GoogleGameServices;
import com.caltalix.games.vampirerunner.ggs.GoogleGameServicesImpl;
import com.caltalix.games.vampirerunner.ggs.GoogleGameServicesMockImpl;

public class DesktopLauncher {

	public static final String Leaderboard = "VampireRunnerLeaderboard";

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Vampire Runner");
		config.setWindowedMode(800, 480);
		new Lwjgl3Application(new Game(googleGameServices(args)), config);
	}

	/**
	 * GameDriver.start also calls this, so tests build their services the same way. Only an exact
	 * first argument of --no-google-game-services gives the mock whose isAvailable is false; any
	 * other argument, or none, gives the real implementation bound to Leaderboard.
	 */
	static GoogleGameServices googleGameServices(String... args) {
		if (args.length > 0 && args[0].equals("--no-google-game-services")) {
			return new GoogleGameServicesMockImpl() {
				@Override
				public boolean isAvailable() {
					return false;
				}
			};
		}
		return new GoogleGameServicesImpl(Leaderboard);
	}

}
