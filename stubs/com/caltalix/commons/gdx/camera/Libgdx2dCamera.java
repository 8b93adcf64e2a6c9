// Stand-in for the maker's commons library: 2d camera interface.
package com.caltalix.commons.gdx.camera;

import com.badlogic.gdx.math.Matrix4;

public interface Libgdx2dCamera {
	Matrix4 getCombinedMatrix();
}
