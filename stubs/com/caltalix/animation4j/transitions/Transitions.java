// Stand-in for the maker's animation4j library: transition builder.
package com.caltalix.animation4j.transitions;

import com.caltalix.animation4j.InterpolationFunction;
import com.caltalix.animation4j.TypeConverter;

public class Transitions {

	public static <T> TransitionBuilder<T> transition(T object, TypeConverter<T> converter) {
		return new TransitionBuilder<T>(object, converter);
	}

	public static class TransitionBuilder<T> {
		private final T object;
		private final TypeConverter<T> converter;
		private float time;
		private float[] end;
		private InterpolationFunction function = t -> t;

		TransitionBuilder(T object, TypeConverter<T> converter) {
			this.object = object;
			this.converter = converter;
		}

		public TransitionBuilder<T> end(float time, float... values) {
			this.time = time;
			end = values;
			return this;
		}

		public TransitionBuilder<T> functions(InterpolationFunction function) {
			this.function = function;
			return this;
		}

		public Transition<T> build() {
			return new Transition<T>(object, converter, time, end, function);
		}
	}
}
