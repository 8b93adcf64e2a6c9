// Stand-in for the Google Play games player: its id.
package com.google.android.gms.games;

public class Player {

	private final String playerId;

	Player(String playerId) {
		this.playerId = playerId;
	}

	public String getPlayerId() {
		return playerId;
	}

}
