// Stand-in for the maker's resources library: lazily loaded value.
package com.caltalix.resources;

public interface Resource<T> {

	T get();
}
