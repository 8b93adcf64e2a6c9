// Stand-in for the maker's animation4j library: interpolation function.
package com.caltalix.animation4j;

public interface InterpolationFunction {
	float interpolate(float t);
}
