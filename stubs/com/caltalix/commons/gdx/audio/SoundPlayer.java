// Stand-in for the maker's commons library: sound volume and mute.
package com.caltalix.commons.gdx.audio;

public class SoundPlayer {

	private float volume = 1f, kept = 1f;

	public float getVolume() {
		return volume;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public boolean isMuted() {
		return volume == 0;
	}

	public void mute() {
		if (volume > 0) kept = volume;
		volume = 0;
	}

	public void unmute() {
		volume = kept;
	}
}
