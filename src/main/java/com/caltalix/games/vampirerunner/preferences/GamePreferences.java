/*
 * Typed access to the game's Preferences under fixed keys. Every save flushes at once, and every
 * getter has a default, so a fresh install reads full volume, Hd, first time true, no user, and
 * the running version as last checked.
 */
package com.caltalix.games.vampirerunner.preferences;

import com.badlogic.gdx.Preferences;
import com.caltalix.games.vampirerunner.Game.BackgroundMode;
import com.caltalix.highscores.client.User;

public class GamePreferences {

	private final Preferences preferences;
	private final String runningVersion;

	public GamePreferences(Preferences preferences, String runningVersion) {
		this.preferences = preferences;
		this.runningVersion = runningVersion;
	}

	public float getAudioVolume() {
		return preferences.getFloat("audioVolume", 1f);
	}

	public void saveAudioVolume(float volume) {
		preferences.putFloat("audioVolume", volume).flush();
	}

	public BackgroundMode getBackgroundMode() {
		// valueOf throws IllegalArgumentException for a stored name that is no longer a constant.
		return BackgroundMode.valueOf(preferences.getString("backgroundMode", BackgroundMode.Hd.name()));
	}

	public void saveBackgroundMode(BackgroundMode backgroundMode) {
		preferences.putString("backgroundMode", backgroundMode.name()).flush();
	}

	public String getLastCheckedVersion() {
		return preferences.getString("lastCheckedVersion", runningVersion);
	}

	public void saveLastCheckedVersion(String version) {
		preferences.putString("lastCheckedVersion", version).flush();
	}

	public User getUser() {
		// Only userName decides whether a user exists; saveUser always writes all four keys
		// together.
		if (!preferences.contains("userName"))
			return null;
		return new User(preferences.getLong("userId"), preferences.getString("userName"), preferences.getString("userPrivateKey"), preferences.getBoolean("userGuest"));
	}

	public void saveUser(User user) {
		preferences.putLong("userId", user.getId()).putString("userName", user.getName()).putString("userPrivateKey", user.getPrivateKey()).putBoolean("userGuest", user.isGuest()).flush();
	}

	public boolean isFirstTime() {
		return preferences.getBoolean("firstTime", true);
	}

	public void saveFirstTime(boolean firstTime) {
		preferences.putBoolean("firstTime", firstTime).flush();
	}

}
