/*
 * Checks the state the game enters on pause. After a resume it uploads the textures queued in
 * assetManagerRestoreHack, one per frame. Paused from the menu, it then returns to the main menu
 * on its own; paused during play, it returns to play only on a tap.
 */
package com.caltalix.games.vampirerunner.gamestates;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.caltalix.games.vampirerunner.GameDriver;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class SuperPauseGameStateTest {

	@Test
	public void pausedFromMenuReloadsTexturesOneAFrameThenReturns() {
		GameDriver game = GameDriver.start(false);
		List<?> textures = game.assetManagerRestoreHack.textures;
		game.pause();
		// frames go on while the window is minimized, and the pause state returns to the menu
		game.frames(2);
		assertSame(game.mainMenuGameState, game.lastTransition());
		game.resume();
		GL20 gl = Gdx.gl;
		int[] uploads = { 0 };
		// counts the texture uploads
		Gdx.gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] { GL20.class }, (proxy, method, args) -> {
			uploads[0] += method.getName().equals("glTexImage2D") ? 1 : 0;
			return method.invoke(gl, args);
		});
		// n keeps the queue length at the resume and left counts down, so with 3 queued the first
		// frame leaves 2 queued and 1 upload, and the last leaves 0 queued and 3 uploads.
		for (int left = textures.size(), n = left; left > 0; left--) {
			game.frames(1);
			assertEquals(left - 1, textures.size());
			assertEquals(n - left + 1, uploads[0]);
			assertTrue(game.lastTransition() instanceof SuperPauseGameState);
		}
		// The real GL goes back before the last frames, so no later code runs through the counting
		// proxy.
		Gdx.gl = gl;
		game.frames(2);
		assertSame(game.mainMenuGameState, game.lastTransition());
	}

	@Test
	public void pausedFromPlayResumesOnlyOnATapAfterTheReload() {
		GameDriver game = GameDriver.start(false);
		game.transition(game.playGameState).delayed(false).start();
		List<Integer> queued = new ArrayList<Integer>();
		for (int i = 0; i < 2; i++) {
			game.pause();
			game.resume();
			queued.add(game.assetManagerRestoreHack.textures.size());
			// A tap while textures are still queued must not leave the pause state.
			game.tap(400, 240);
			// One texture goes per frame, so queued plus 10 frames empties the queue with room to
			// spare.
			game.frames(queued.get(i) + 10);
			assertTrue(game.lastTransition() instanceof SuperPauseGameState);
			game.tap(400, 240);
			assertSame(game.playGameState, game.lastTransition());
		}
		// The second pause must queue as many textures as the first.
		assertEquals(queued.get(0), queued.get(1));
	}

}
