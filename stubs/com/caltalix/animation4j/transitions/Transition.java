// Stand-in for the maker's animation4j library: running transition.
package com.caltalix.animation4j.transitions;

import com.caltalix.animation4j.InterpolationFunction;
import com.caltalix.animation4j.TypeConverter;

public class Transition<T> {

	private final T object;
	private final TypeConverter<T> converter;
	private final float[] start, end, values;
	private final float time;
	private final InterpolationFunction function;
	private float elapsed;

	Transition(T object, TypeConverter<T> converter, float time, float[] end, InterpolationFunction function) {
		this.object = object;
		this.converter = converter;
		this.time = time;
		this.end = end;
		this.function = function;
		start = new float[converter.variables()];
		values = new float[start.length];
		converter.copyFromObject(object, start);
	}

	public boolean update(float delta) {
		elapsed += delta;
		boolean finished = elapsed >= time;
		float f = function.interpolate(finished ? 1f : elapsed / time);
		for (int i = 0; i < values.length; i++)
			values[i] = finished ? end[i] : start[i] + (end[i] - start[i]) * f;
		converter.copyToObject(object, values);
		return finished;
	}
}
