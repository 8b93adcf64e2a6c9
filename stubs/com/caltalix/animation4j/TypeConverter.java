// Stand-in for the maker's animation4j library: object <-> float values converter.
package com.caltalix.animation4j;

public interface TypeConverter<T> {
	int variables();

	void copyFromObject(T object, float[] values);

	void copyToObject(T object, float[] values);
}
