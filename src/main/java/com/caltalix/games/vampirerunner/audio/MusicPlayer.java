/*
 * Holds the menu and game tracks from the resource manager, both set to loop, so the resources
 * must be loaded before construction. resumeMenuMusic uses play, which continues a paused track
 * from where it stopped.
 */
package com.caltalix.games.vampirerunner.audio;

import com.badlogic.gdx.audio.Music;
import com.caltalix.games.vampirerunner.resources.GameResources;
import com.caltalix.resources.ResourceManager;

public class MusicPlayer {

	private final Music menuMusic;
	private final Music gameMusic;

	public MusicPlayer(ResourceManager<String> resourceManager) {
		menuMusic = resourceManager.getResourceValue(GameResources.Audio.MainMenuMusic);
		gameMusic = resourceManager.getResourceValue(GameResources.Audio.GameMusic);
		menuMusic.setLooping(true);
		gameMusic.setLooping(true);
	}

	public void pauseMenuMusic() {
		menuMusic.pause();
	}

	public void resumeMenuMusic() {
		menuMusic.play();
	}

	public void pauseGameMusic() {
		gameMusic.pause();
	}

}
