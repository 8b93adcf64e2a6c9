/*
 * Loads GameResources into a resource manager and checks the result. Every id the loader registers
 * must give a value, the night background keeps its own color when tinted, and some sprites must
 * come out mirrored.
 */
package com.caltalix.games.vampirerunner.resources;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.caltalix.games.vampirerunner.Colors;
import com.caltalix.games.vampirerunner.GameDriver;
import com.caltalix.resources.ResourceManagerImpl;
import com.caltalix.resources.dataloaders.DataLoader;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class GameResourcesTest {

	@Test
	public void everyRegisteredResourceLoadsAndTheSkyIgnoresTints() {
		GameDriver.touched = false; // sets up Gdx
		final List<String> ids = new ArrayList<String>();
		// The override records each id passed to add, so the test covers every registered resource
		// without keeping its own list.
		ResourceManagerImpl<String> resourceManager = new ResourceManagerImpl<String>() {
			@Override
			public void add(String id, DataLoader dataLoader) {
				ids.add(id);
				super.add(id, dataLoader);
			}
		};
		GameResources.load(resourceManager);
		// The id is the failure message, so a failure names the resource that gave null.
		for (String id : ids)
			assertNotNull(id, resourceManager.getResourceValue(id));
		Sprite night = resourceManager.getResourceValue(GameResources.Sprites.BackgroundNightSprite);
		night.setColor(Color.RED);
		// C4 indexes the packed color of the fourth vertex. After the RED tint it must still equal
		// theNightColors[3], compared exactly as packed float bits.
		assertEquals(Colors.theNightColors[3].toFloatBits(), night.getVertices()[SpriteBatch.C4], 0f);
	}

	@Test
	public void theLeftScrollEndAndTheNextPageButtonAreMirroredHorizontally() {
		GameDriver.touched = false; // sets up Gdx
		ResourceManagerImpl<String> resourceManager = new ResourceManagerImpl<String>();
		GameResources.load(resourceManager);
		Sprite left = resourceManager.getResourceValue(GameResources.Sprites.ScrollButtonBackgroundLeft);
		Sprite right = resourceManager.getResourceValue(GameResources.Sprites.ScrollButtonBackgroundRight);
		Sprite next = resourceManager.getResourceValue(GameResources.Sprites.HighscoresNextPageButton);
		assertTrue(left.isFlipX() && !right.isFlipX());
		// The next-page button is flipped on X only.
		assertTrue(next.isFlipX() && !next.isFlipY());
	}

}
