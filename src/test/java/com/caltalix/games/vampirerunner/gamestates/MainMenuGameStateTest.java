package com.caltalix.games.vampirerunner.gamestates;

import com.caltalix.games.vampirerunner.GameDriver;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

public class MainMenuGameStateTest {

	@Test
	public void startsInstructionsFirstTimeThenPlay() {
		GameDriver game = GameDriver.start(false);
		game.tap(400, 180);
		assertSame(game.instructionsGameState, game.lastTransition());
		assertSame(game.playGameState, game.instructionsGameState.getParameters().get("nextScreen"));
		assertFalse(GameDriver.preferences().getBoolean("firstTime", true));
	}

}
