// Stand-in for the maker's commons library: screen-sized ortho camera.
package com.caltalix.commons.gdx.camera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;

public class Libgdx2dCameraTransformImpl implements Libgdx2dCamera {

	private final Matrix4 matrix = new Matrix4();
	private final float centerX, centerY;

	public Libgdx2dCameraTransformImpl() {
		this(0, 0);
	}

	public Libgdx2dCameraTransformImpl(float centerX, float centerY) {
		this.centerX = centerX;
		this.centerY = centerY;
	}

	public Matrix4 getCombinedMatrix() {
		float w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight();
		return matrix.setToOrtho2D(-centerX * w, -centerY * h, w, h);
	}
}
