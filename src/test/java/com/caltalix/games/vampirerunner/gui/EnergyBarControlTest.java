/*
 * Checks that EnergyBarControl stretches its frame over the whole bar and sizes the fill by the
 * percentage read at the last setPercentage call, not at draw time.
 */
package com.caltalix.games.vampirerunner.gui;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.caltalix.componentsengine.utils.Container;
import com.caltalix.games.vampirerunner.GameDriver;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class EnergyBarControlTest {

	@Test
	public void drawsTheFillOfTheLastPercentageInsideTheFrame() {
		GameDriver.touched = false; // sets up Gdx
		Texture texture = new Texture(new Pixmap(2, 2, Pixmap.Format.RGBA8888));
		Sprite frame = new Sprite(texture), fill = new Sprite(texture);
		float[] energy = { 50 };
		// getPercentage reads energy, so the value can change after the bar has read it.
		Container container = new Container(0, 100) {
			@Override
			public float getPercentage() {
				return energy[0] / 100;
			}
		};
		EnergyBarControl bar = new EnergyBarControl("energy", frame, fill);
		bar.setPosition(10, 20);
		bar.setWidth(375);
		bar.setHeight(60);
		bar.setPercentage(container);
		// This changes only after setPercentage, so the first draw must still show 50%.
		energy[0] = 25;
		SpriteBatch batch = new SpriteBatch();
		batch.begin();
		bar.draw(batch);
		assertArrayEquals(new float[] { 10, 20, 375, 60 }, new float[] { frame.getX(), frame.getY(), frame.getWidth(), frame.getHeight() }, 1e-3f);
		// The fill sits 9 right of and 32 above the frame's corner, with an inner width of 357; at
		// 50% that gives 178.5.
		assertArrayEquals(new float[] { 19, 52, 178.5f, 16.2f }, new float[] { fill.getX(), fill.getY(), fill.getWidth(), fill.getHeight() }, 1e-3f);
		bar.setPercentage(container);
		bar.draw(batch);
		batch.end();
		// After the second setPercentage the fill uses 25%, so 357 × 0.25 = 89.25.
		assertEquals(89.25f, fill.getWidth(), 1e-3f);
	}

}
