// Stand-in for the maker's commons library: easing functions.
package com.caltalix.commons.gdx.gui.animation4j.converters;

import com.caltalix.animation4j.InterpolationFunction;

public class CommonInterpolationFunctions {
	public static final InterpolationFunction easeInEaseIn = t -> t * t;
	public static final InterpolationFunction easeOutEaseOut = t -> t * (2 - t);
}
